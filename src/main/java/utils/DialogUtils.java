package utils;

import android.content.Context;

import coil.Coil;
import coil.ImageLoader;

/** Static helpers that R8 merged into one class: each member calls the library that it came from. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** The app's one image loader. */
    public static ImageLoader imageLoader(Context context) {
        return Coil.imageLoader(context);
    }
}
