package utils;

import android.content.Context;

import coil.Coil;
import coil.ImageLoader;

/** Static helpers that the app's classes share: each member calls the library that does the work. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** The app's one image loader. */
    public static ImageLoader imageLoader(Context context) {
        // Coil keeps one loader per process, so all callers share its caches.
        return Coil.imageLoader(context);
    }
}
