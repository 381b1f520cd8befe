package stats;

import android.content.Context;

/** The context through which the id statistics reach the vivo id provider. */
public final class IdStatsLogger {
    public final Context context;

    public IdStatsLogger(Context context) {
        // The application context, so keeping it holds no activity alive.
        this.context = context.getApplicationContext();
    }
}
