package identifier;

import android.content.Context;

import stats.IdStatsLogger;

/**
 * Counts this app's id reads for the vivo id provider's statistics, per id (oaid, vaid, aaid): asked
 * (First), answered (Second), empty (Third), failed (Fourth). DispatchRunnable's default kind sends
 * and resets them.
 */
public final class IdStore {
    /**
     * Static, so counts from every instance add up until they are sent.
     */
    public static int oaidFirst, oaidSecond, oaidThird, oaidFourth;
    public static int vaidFirst, vaidSecond, vaidThird, vaidFourth;
    public static int aaidFirst, aaidSecond, aaidThird, aaidFourth;
    public static IdStatsLogger statsLogger;
    public final String packageName;

    public IdStore(Context context) {
        packageName = context.getPackageName();
        // Static: each new IdStore replaces the logger for every instance.
        statsLogger = new IdStatsLogger(context);
    }

    /** One id's statistics row: the package and its four counters. */
    public static String readId(IdStore store, int asked, int answered, int empty, int failed) {
        // app.pkg with 3, 2, 1 and 0 gives app.pkg;3;2;1;0.
        return store.packageName + ";" + asked + ";" + answered + ";" + empty + ";" + failed;
    }
}
