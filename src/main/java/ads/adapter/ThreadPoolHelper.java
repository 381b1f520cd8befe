package ads.adapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The adapters' worker pool: loads, shows, releases and readiness queries run here when mediation
 * asks for async work.
 */
public final class ThreadPoolHelper {
    /**
     * Cached pool: idle threads are reused and new ones start on demand, so bursts never queue
     * behind each other.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadPoolHelper() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        // An exception in the task surfaces only through the returned Future's get.
        return POOL.submit(task);
    }

    /** Marks the end of one adapter task, named by its class, for the app of context. */
    public static void release(Context context, String task) {
        // Only logs; a null context logs "?" as the package.
        MediationApiLog.i("TMe", task + " done in " + (context != null ? context.getPackageName() : "?"));
    }
}
