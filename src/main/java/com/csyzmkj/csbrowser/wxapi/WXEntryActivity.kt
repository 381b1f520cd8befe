package com.csyzmkj.csbrowser.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.user2.LoginResultHandler
import app.user2.UserRepository
import app.user2.WechatRegisterAction
import com.bumptech.glide.c_2
import com.mivovex.android.repository.network.Result
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import login.RegisterEvent
import org.koin.android.ext.android.get
import store.SharedState

/**
 * Where WeChat answers the app's auth request (the SDK looks for this name under the manifest's
 * package): an authorised code logs in through the server, and once in, the sign-in screen closes;
 * the answer closes this screen.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // handleIntent returns false when the intent holds nothing the WeChat SDK can read; then
        // nothing will call back, so the screen closes.
        if (!get<IWXAPI>().handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // A denied or cancelled answer, any other answer type, or a missing code gives the failure
        // toast.
        if (resp !is SendAuth.Resp || resp.errCode != BaseResp.ErrCode.ERR_OK || resp.code.isNullOrEmpty()) {
            c_2.O(applicationContext, "微信授权失败", null, 14)
            finish()
            return
        }
        val repository = get<UserRepository>()
        // The application context, because this activity is finished long before the login ends.
        val context = applicationContext
        val signIn = get<SharedState>()
        // The app's scope, so the login finishes though this screen closes at once.
        get<CoroutineScope>().launch {
            val result = repository.requestContext().asResult(WechatRegisterAction(repository, resp.code), LoginResultHandler(repository), { it })
            // A server error without a message falls back to the generic failure text.
            val text = if (result is Result.Error) result.error.errorMessage ?: "登录失败" else "登录成功"
            c_2.O(context, text, null, 14)
            // Other results leave the sign-in screen open.
            if (result is Result.Success) signIn.commands.value = RegisterEvent.SignedIn
        }
        finish()
    }
}
