package ad.sdk

import android.app.Activity

/**
 * 广告展示接口
 * 提供通用的广告展示方法
 */
interface AdDisplayer {

    /**
     * 展示广告
     */
    suspend fun showAd(activity: Activity): AdResult
}
