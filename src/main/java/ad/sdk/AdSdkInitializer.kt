/*
 * Holds the app's AdConfig in a process-wide singleton and brings up the mediation ad SDK, the
 * analytics SDK and the server's ad-switch config. Most members read the config through
 * getAdConfig, which throws until init or setup has stored it. init starts the SDK through
 * TTAdSdk.init and start, and a blacklisted device skips the SDK and is marked ready at once.
 * setup stores the config and launches the consent work. It then combines the one-time switch
 * request with the privacy-consent flow and hands each pair to InitAfterSwitchLambda. Background
 * work runs in ProcessLifecycleOwner's scope, so it is not tied to any activity.
 */
package ad.sdk

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.csyzmkj.csbrowser.R
import com.hncj.android.ad.core.splash.SplashAdManager
import com.hncj.android.ad.repository.localcache.AdConfigCache
import com.hncj.android.ad.repository.localcache.AdLocalCache
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import app.reporting.AdEventReporter
import android.provider.Settings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import network.ApiFailure
import network.ApiSuccess
import com.hncj.android.ad.repository.SplashAdProvider
import kotlinx.coroutines.Dispatchers
import com.hncj.android.ad.core.AdLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.hncj.android.ad.core.AdConfig
import kotlin.coroutines.resume
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first
import kotlin.coroutines.suspendCoroutine

object AdSdkInitializer {

    /**
     * This lazy value is computed on first read and then fixed, so an OAID cached later does not
     * change it. If the OAID cache is empty on that first read, it needs the config stored,
     * because getAdConfig throws otherwise.
     */
    val publisherDid: String by lazy {
        getPublisherDid()
    }

    @JvmStatic
    fun init(context: Context, adConfig: AdConfig) {
        // The config is stored before the guard, so a repeated call still replaces it even when
        // the SDK work below is skipped.
        _adConfig = adConfig
        // Skips the work when the SDK is already ready or another call has started. In this code
        // the flag is cleared only on the blacklist path.
        if (!isGroMoreReady() && !initializing) {
            initializing = true

            if (isBlackListed()) {
                AdLogger.log("CJAdSdk.Init", "黑名单命中，gromore不初始化")
                // Marks init as successful without the SDK; isGroMoreReady then returns true
                // because it accepts a blacklisted device.
                initState.value = SuccessAdState.INSTANCE
                initializing = false
            } else {
                AdLogger.log("CJAdSdk.Init", "preInitGroMore.")
                val userInfo = MediationConfigUserInfoForSegment()
                userInfo.setUserId("")
                userInfo.setChannel(adConfig.channel.code())
                // Building this config reads publisherDid, which triggers its lazy lookup here.
                val config = TTAdConfig.Builder().appId(adConfig.app.appId)
                    .appName(adConfig.context.androidContext.resources.getString(R.string.app_name)).debug(false)
                    .useMediation(true).directDownloadNetworkType(0x2, 0x3, 0x5, 0x4, 0x1, 0x6)
                    .titleBarTheme(0x1).customController(PrivacyDisabledController())
                    .allowShowNotify(true).setMediationConfig(
                        MediationConfig.Builder()
                            .setMediationConfigUserInfoForSegment(userInfo).setOpenAdnTest(false)
                            .setPublisherDid(publisherDid).setHttps(true).build()
                    ).build()
                TTAdSdk.init(context, config)
                AdLogger.log("CJAdSdk.Init", "start init sdk with config $adConfig .")
                // Checks readiness again after init and calls start with a new callback only if
                // the device is still not ready.
                if (!isGroMoreReady()) {
                    AdLogger.log("CJAdSdk.Init", "startInitGroMore.")
                    TTAdSdk.start(SdkInitCallback())
                }
            }

            // Analytics runs whether or not the device is blacklisted; it reads the config that
            // init has just kept.
            if (!UMConfigure.isInit) {
                AdLogger.log("CJAdSdk.Init", "init umeng sdk.")
                UMConfigure.init(context, getAdConfig().umengKey, getAdConfig().channel.code(), UMConfigure.DEVICE_TYPE_PHONE, "")
                MobclickAgent.setPageCollectionMode(com.umeng.analytics.MobclickAgent.PageMode.AUTO)
                AdLogger.log("CJAdSdk.Init", "umeng sdk init success.")
            }

            // Only channels other than "004" request the server config here, on the IO dispatcher
            // in the process lifecycle scope.
            if (_adConfig.channel.code() != "004") {
                lifecycleScope.launch(Dispatchers.IO) {
                    fetchConfig(context)
                }
            }
        }
    }

    fun getAdConfig(): AdConfig {
        if (!::_adConfig.isInitialized) {
            // Reading the config before init or setup has stored it is an error, not a default.
            throw IllegalAccessException("you can not access adConfig before init")
        }
        return _adConfig
    }

    fun getChannel(): String {
        return if (::_adConfig.isInitialized) {
            _adConfig.channel.code()
        } else {
            "001"
        }
    }

    /**
     * Suspends until the OAID is known. A non-empty cached value returns at once. Otherwise the
     * app asks the analytics SDK, caches a non-empty answer, and resumes with "" when that answer
     * is null.
     */
    suspend fun loadOaid(context: Context) = suspendCoroutine<String?> {
        AdLogger.log("CJAdSdk.Init", "start to load oaid from UM.")
        val startTime = System.currentTimeMillis()
        if (AdLocalCache.oaid.isEmpty()) {
            UMConfigure.getOaid(context) { oaid ->
                it.resume(run {
                    val id = oaid ?: ""
                    if (id.isNotEmpty()) AdLocalCache.oaid = id
                    val cost = System.currentTimeMillis() - startTime
                    if (id.isEmpty()) {
                        AdLogger.log("CJAdSdk.Init", "local oaid is empty, get from UM value : $id, cost $cost")
                    } else {
                        AdLogger.log("CJAdSdk.Init", "local oaid not exist, get from UM value : $id, cost $cost")
                    }
                    id
                })
            }
        } else {
            val oaid = AdLocalCache.oaid
            val cost = System.currentTimeMillis() - startTime
            AdLogger.log("CJAdSdk.Init", "local oaid exist , value : $oaid, cost $cost")
            it.resume(AdLocalCache.oaid)
        }
    }

    /**
     * Returns whatever requestConfig returns. Channel "004" first loads the OAID and sends it with
     * the request.
     */
    private suspend fun fetchConfig(context: Context): Any? {
        // 只有 "004" 渠道会先取 oaid 再请求
        if (_adConfig.channel.code() != "004") {
            val adRepository = SplashAdProvider.repository()
            return adRepository.requestConfig()
        }
        val oaid = loadOaid(context) ?: ""
        if (oaid.isNotEmpty()) {
            // launch does not wait, so flush starts without waiting for updateOaid to finish.
            AdEventReporter.scope.launch {
                AdEventReporter.updateOaid(oaid)
            }
            AdEventReporter.flush()
        }
        val adRepository = SplashAdProvider.repository()
        return adRepository.requestConfig(oaid)
    }

    @JvmStatic
    fun isBlackListed() = AdConfigCache.isBlack()

    @JvmStatic
    fun isGroMoreReady(): Boolean {
        // Ready means init is marked successful and the device is either blacklisted or the SDK
        // reports itself ready.
        return initState.value == SuccessAdState.INSTANCE && (isBlackListed() || TTAdSdk.isSdkReady())
    }

    /**
     * setup sets this value. initOaidAndFetch's null-context fallback and tryPrivacyAgreeLoad read
     * it and throw before it is set.
     */
    lateinit var appContext: Context

    @JvmStatic
    val lifecycleScope: LifecycleCoroutineScope by lazy {
        // The process-wide lifecycle scope means launched work outlives any single activity.
        ProcessLifecycleOwner.get().lifecycleScope
    }

    @JvmStatic
    val splashAdManager: SplashAdManager by lazy {
        SplashAdManager()
    }

    @JvmField
    var initializing = false

    lateinit var _adConfig: AdConfig

    /**
     * Starts idle; it equals SuccessAdState once init has finished.
     */
    @JvmField
    val initState = MutableStateFlow<AdState>(IdleAdState.INSTANCE)

    private val sdkCallback by lazy {
        SdkInitCallback()
    }

    /** The ad config that App hands over ([setup] and [init] set it). */
    var initializer: AdConfig
        get() = getAdConfig()
        set(value) {
            _adConfig = value
        }

    fun requireInitializer(): AdConfig = getAdConfig()

    fun scope(): CoroutineScope = lifecycleScope

    fun splashAdManager(): SplashAdManager = splashAdManager

    /** Pushes the business id to each activity (App registers it). */
    val activityTracker: Lazy<BusinessIdLifecycleObserver> = lazy { BusinessIdLifecycleObserver() }

    /** The publisher's device id for the mediation config: the OAID when known, else ANDROID_ID. */
    @JvmName("readPublisherDid")
    private fun getPublisherDid(): String = AdLocalCache.oaid.ifEmpty {
        // ANDROID_ID is used only when the cached OAID is empty; a null lookup becomes "".
        Settings.Secure.getString(getAdConfig().context.androidContext.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    }

    /** The ad switch: the server's ad config for this install (blacklist, compliant mode), fetched once. */
    private val switchState = MutableStateFlow<AdLoadResult>(AdLoadPending)
    /**
     * Makes the switch request happen once per process. Later callers get the same StateFlow with
     * the result it holds.
     */
    private var switchRequested = false

    /**
     * Fetches the ad switch with the cached OAID once and gives its result: pending until the
     * server answered, then success (its config is saved) or error.
     */
    fun initOaidAndFetch(context: Context): Flow<AdLoadResult> {
        if (!switchRequested) {
            switchRequested = true
            lifecycleScope.launch(Dispatchers.IO) {
                // The request runs once on IO. Its ApiSuccess or ApiFailure replaces
                // AdLoadPending, and collectors see the change through the StateFlow.
                switchState.value = when (val result = SplashAdProvider.repository().requestConfig(AdLocalCache.oaid)) {
                    is ApiSuccess -> AdLoadSuccess(result.data)
                    is ApiFailure -> AdLoadError(result.error.code, result.error.message)
                }
            }
        }
        return switchState
    }

    /**
     * The suspend form of [initOaidAndFetch] that the code's continuation ([InitOaidAndFetchContinuation])
     * resumes: waits for the ad switch's answer and gives it (success with the saved config, or the error).
     */
    @JvmStatic
    fun initOaidAndFetch(initializer: AdSdkInitializer, context: Context?, completion: Continuation<Any?>): Any? {
        // The top bit of label marks a re-entry with this same continuation. On re-entry the bit
        // is removed and the stored state is reused. For example, 0x80000001 becomes 1, so the
        // result branch runs instead of starting again.
        val resumed = completion is InitOaidAndFetchContinuation && completion.label and Int.MIN_VALUE != 0
        val continuation = if (resumed) completion as InitOaidAndFetchContinuation else InitOaidAndFetchContinuation(initializer, completion)
        if (resumed) continuation.label -= Int.MIN_VALUE
        if (continuation.label == 0) {
            continuation.label = 1
            // Waits past AdLoadPending for the first real answer. A null context falls back to
            // appContext.
            val answer: suspend () -> AdLoadResult = { initializer.initOaidAndFetch(context ?: appContext).first { it !is AdLoadPending } }
            // Returns the answer directly if it is already available; otherwise it returns the
            // suspension marker and the continuation resumes later with label 1.
            return answer.startCoroutineUninterceptedOrReturn(continuation)
        }
        // A failed answer arrives as the stdlib's Result.Failure, which holds its exception.
        val value = continuation.result
        // The exception is read by reflection from the field named "exception" and rethrown. Any
        // other value is returned as is.
        if (value != null && value.javaClass.name == "kotlin.Result\$Failure") throw value.javaClass.getField("exception").get(value) as Throwable
        return value
    }

    /**
     * The start that App runs: keeps the config, then inits the SDK once the ad switch and the
     * privacy consent allow it, and reads the OAID (with its reports) once the user agreed.
     */
    suspend fun setup(context: Context, adConfig: AdConfig) {
        // Only the application context is kept, so appContext never holds an activity.
        appContext = context.applicationContext
        _adConfig = adConfig
        // The consent work runs at the same time as the code below and is not awaited.
        lifecycleScope.launch { privacyAgreeLoad(context, adConfig) }
        @Suppress("UNCHECKED_CAST")
        val onSwitch = InitAfterSwitchLambda(context, adConfig, null) as suspend (Any?) -> Unit
        @Suppress("UNCHECKED_CAST")
        val pairUp = SwitchResultLambda(null) as suspend (AdLoadResult, Boolean) -> Pair<Boolean, AdLoadResult>
        // combine emits only after both flows have emitted, then again on each new value from
        // either flow. The switch side is a StateFlow, which never completes, so this collect does
        // not return unless the coroutine is cancelled.
        combine(initOaidAndFetch(context), AdLocalCache.privacyAgreeFlow, pairUp).collect { onSwitch(it) }
    }

    private var oaidStarted = false

    /** After consent: the OAID, and with it the reports and the blacklist update (once). */
    internal suspend fun tryPrivacyAgreeLoad(adConfig: AdConfig) {
        // Runs at most once per process, guarded by oaidStarted. The flag is set before the work
        // starts.
        if (oaidStarted) return
        oaidStarted = true
        initOaid(appContext, adConfig)
    }
}
