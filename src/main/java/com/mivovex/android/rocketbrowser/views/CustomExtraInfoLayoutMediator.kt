/*
 * Fetches extra-info entries in the caller's coroutine scope and binds them into the wrapped
 * CustomExtraInfoLayout. On success, the layout's rows are replaced with data.list. On failure,
 * only the error code and message are logged, and existing rows stay.
 */
package com.mivovex.android.rocketbrowser.views

import android.util.Log
import com.hncj.android.extrainfo.ExtraInfoLayout
import com.hncj.android.ad.core.reward.DialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.hncj.android.extrainfo.ExtraInfoApi
import network.ApiClient
import network.ApiFailure
import network.ApiSuccess

class CustomExtraInfoLayoutMediator(
    private val extraInfoLayout: CustomExtraInfoLayout
) {

    // 初始化 ApiService
    private val apiService by lazy { ApiClient.instance().create(ExtraInfoApi::class.java) }


    /**
     * 请求额外信息并绑定到布局。
     * @param scope 发起请求的协程作用域。
     * @param projectId 用于请求API的项目ID。
     */
    fun attach(
        scope: CoroutineScope,
        projectId: String,
        appClient: String,
        onItemClicked: (ExtraInfoLayout.ExtraInfo) -> Unit
    ) {

        scope.launch {
            DialogUtils.safeApiCall { apiService.getExtraInfo(projectId, appClient) }.run {
                when (this) {
                    is ApiSuccess -> {
                        // bind touches views, so the scope must run this on the main thread.
                        extraInfoLayout.bind(data.list, onItemClicked)
                    }
                    is ApiFailure -> {
                        Log.e("Api", "error, code: ${error.code} , msg: ${error.msg}")
                    }
                }
            }
        }
    }

}
