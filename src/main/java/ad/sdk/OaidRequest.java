/*
 * Receives an OAID from either of two sources and resumes the waiting coroutine with that value. A
 * non-empty value is first cached in AdLocalCache and logged with the elapsed time. The two
 * callbacks behave the same except for the source named in the log.
 */
package ad.sdk;

import com.hncj.android.ad.core.AdLogger;

import com.hncj.android.ad.repository.localcache.AdLocalCache;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import kotlin.coroutines.Continuation;

/**
 * 获取 OAID 后缓存并恢复挂起的协程
 */
public final class OaidRequest implements OaidListener, OnGetOaidListener {
    public final Continuation continuation;
    public final long startTime;

    public OaidRequest(long startTime, Continuation continuation) {
        this.startTime = startTime;
        this.continuation = continuation;
    }

    @Override
    public void onOaidLoaded(String oaid) {
        // Null or empty values skip caching and logging but still resume, so the coroutine gets
        // the blank result as well.
        if (oaid != null && oaid.length() != 0) {
            AdLocalCache cache = AdLocalCache.INSTANCE;
            cache.setOaid(oaid);
            // Cost is milliseconds since startTime. Example: start at 1000 and callback at 1350
            // logs a cost of 350.
            AdLogger.info("CJAdSdk.Init",
                    androidx.activity.a_2.w("load oaid success from SDK, value : ", oaid, ", cost ")
                    .append(System.currentTimeMillis() - this.startTime).toString());
        }

        // A continuation may be resumed only once, so only one of the two callbacks may fire per
        // instance.
        this.continuation.resumeWith(oaid);
    }

    @Override
    public void onGetOaid(String oaid) {
        if (oaid != null && oaid.length() != 0) {
            AdLocalCache cache = AdLocalCache.INSTANCE;
            cache.setOaid(oaid);
            AdLogger.info("CJAdSdk.Init",
                    androidx.activity.a_2.w("load oaid success from UM, value : ", oaid, ", cost ")
                    .append(System.currentTimeMillis() - this.startTime).toString());
        }

        this.continuation.resumeWith(oaid);
    }
}
