package files;

/** One file as the explorer lists it; {@code date} is in seconds since the epoch. */
public class FileItem {
    public final String name;
    public final String path;
    public final long size;
    public final long date;

    public FileItem(String name, String path, long size, long date) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.date = date;
    }

    /** Whether the image preview shows this file (an image). */
    public boolean isVisible() {
        return com.hncj.android.filemanager.repository.FileRepository.kindOf(new java.io.File(path))
                == com.hncj.android.filemanager.repository.FileRepository.KIND_IMAGE;
    }
}
