package ad.sdk;

import android.app.Activity;

import kotlin.coroutines.Continuation;

/**
 * 广告展示接口
 * 提供通用的广告展示方法
 */
public interface AdDisplayer {

    /**
     * 展示广告
     */
    Object showAd(Activity activity, Continuation<? super AdHandle> continuation);
}
