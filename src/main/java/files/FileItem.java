package files;

/** One file as the explorer lists it; {@code date} is in seconds since the epoch. */
public class FileItem implements item.FileEntryItem {
    public final String name;
    public final String path;
    public final long size;
    public final long date;
    /** The file's content uri through the app's FileProvider, for other apps (share, open). */
    public final android.net.Uri uri;
    /** The MIME type its name tells, or "" when unknown. */
    public final String mimeType;

    public FileItem(String name, String path, long size, long date) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.date = date;
        this.uri = new android.net.Uri.Builder().scheme("content").authority(AUTHORITY).path("/root" + path).build();
        // Guessed from the name alone: a.jpg gives image/jpeg, and an unknown extension gives
        // null.
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        this.mimeType = type == null ? "" : type;
    }

    /** The FileProvider's authority (AndroidManifest.xml), serving the whole file system under "root". */
    public static final String AUTHORITY = "com.csyzmkj.csbrowser.fileprovider";

    /** One file is one path. */
    @Override
    public boolean equals(Object other) {
        // Equality and hash use only the path, so one file read twice is one selection entry.
        return other instanceof FileItem && ((FileItem) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public FileItem getEntry() {
        return this;
    }

    /** A file that is gone from its path (moved or deleted since the list was read) takes no taps. */
    public boolean isBusy() {
        // Checks the disk on every call.
        return !new java.io.File(path).exists();
    }

    public boolean isProcessing() {
        return isBusy();
    }

    /**
     * Opens the file with an app that views its type; {@code onFailure} runs when no app takes it.
     */
    public void open(android.content.Context context, kotlin.jvm.functions.Function0<?> onFailure) {
        // The read grant lets the chosen app open the content uri.
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW)
                .setDataAndType(uri, mimeType.isEmpty() ? "*/*" : mimeType)
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            onFailure.invoke();
        }
    }

    public void showConfirm(android.content.Context context, kotlin.jvm.functions.Function0<?> onFailure) {
        open(context, onFailure);
    }

    /** Whether the image preview shows this file (an image). */
    public boolean isVisible() {
        // Reads the file's kind on every call.
        return com.hncj.android.filemanager.repository.FileRepository.kindOf(new java.io.File(path))
                == com.hncj.android.filemanager.repository.FileRepository.KIND_IMAGE;
    }
}
