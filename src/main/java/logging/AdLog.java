package logging;

import android.util.Log;

/** The GDT adapter's log, to logcat. */
public final class AdLog {
    private AdLog() {
    }

    public static void log(String message) {
        // Info level under the fixed tag GdtAdapter, so logcat can filter these.
        Log.i("GdtAdapter", message);
    }
}
