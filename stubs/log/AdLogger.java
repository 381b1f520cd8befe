package log;

import android.util.Log;

/** Stands in for the CJAdSdk's logger (an outside ad SDK that no registry serves): logcat debug lines. */
public final class AdLogger {
    private AdLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
