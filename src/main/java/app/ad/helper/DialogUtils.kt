/*
 * Gathers app-wide helpers and one catch-all implementation class. The open class implements many
 * library and app callback interfaces, mostly with pass-through, allocate-fresh or empty bodies,
 * and the companion exposes separate DialogUtils instances to hand out as those implementations.
 * The companion also lazily builds one shared Coil ImageLoader under a lock, wraps suspend calls
 * with converters and dispatchers, starts the preview and browser screens, and builds the
 * hot-search fragment and the close-feed dialog. It also turns HTTP failures into ApiFailure.
 * Loading a local reward ad runs a network check, then a frequency gate, then a repository call
 * through runConvertedOnIoDispatcher, and finally maps the ApiResult to an ad result.
 */
package app.ad.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import com.mivovex.android.rocketbrowser.App
import com.mivovex.android.rocketbrowser.ui.SimpleBrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchFragment
import com.mivovex.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import com.csyzmkj.csbrowser.R
import com.mivovex.android.repository.network.api.ApiResponse
import com.hncj.android.ad.repository.localcache.AdLocalCache
import com.hncj.android.ad.repository.localcache.AdLoopPlayCache
import com.hncj.android.ad.repository.model.VideoBean

import com.hncj.android.ad.core.AdLogger
import adkit.FeedReasonClick
import adkit.FeedbackAction
import timber.log.Timber
import com.mivovex.android.rocketbrowser.ui.components.NetworkMonitor as NetworkState
import com.hncj.android.ad.repository.AdRepository as AdRepositoryImpl
import adrepo.LocalRewardRequest
import ad.sdk.AdResultError as LoadFailure
import ad.sdk.AdResultSuccess as LoadSuccess
import ads.PrivacyListener
import ad.sdk.AdDisplayer as RewardVideoLoader
import com.bumptech.glide.c_2 as Toasts
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import callhandlers.Handlers
import kotlin.coroutines.CoroutineContext
import dialogs.DialogClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import errors.FlowErrorHandler
import events.EventCallback
import exit.ExitHandler
import feed.CloseFeedAction
import files.FileItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.withContext


import hardware.DescriptorCounter
import hardware.DescriptorLimitCheck
import com.bumptech.glide.load.Option
import coil.ImageLoader
import coil.ImageLoader.Builder as ImageLoaderBuilder
import coil.ImageLoaderFactory
import iocalls.IdentityConvertor
import iocalls.IoCall
import lifecycle.Shutdownable
import coil.EventListener as Listener
import com.bumptech.glide.load.model.UnitModelLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory as LoaderRegistry
import okhttp3.logging.HttpLoggingInterceptor
import loop.LoopListener
import network.ApiError
import network.ApiFailure
import network.ApiResult
import network.ApiSuccess
import network.ConvertingCall
import network.FlowCall
import network.JsonHolder
import network.PassThroughConvertor
import observer.ValueObserver
import com.bumptech.glide.load.Options as LoadOptions
import okhttp3.internal.platform.Platform
import com.hncj.android.ad.repository.SplashAdProvider as RepositoryProvider
import com.bumptech.glide.load.engine.Resource
import com.hncj.android.ad.core.reward.LocalRewardAd
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import retrofit2.Converter
import coil.size.Dimension.Pixels
import coil.size.Size
import coil.ImageLoaderFactory as Store
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import retrofit2.HttpException

import java.security.MessageDigest
import java.util.Date

import kotlin.system.exitProcess

/**
 * Instances keep no state of their own, so the several companion instances behave identically and
 * differ only in the interface type callers use them as.
 */
open class DialogUtils : Converter<Any, Any>, PrivacyListener, Option.CacheKeyUpdater<Any>, ExitHandler, BitmapPool, CoroutineContext.Key<CoroutineContext.Element>,
    ModelLoaderFactory<Any, Any>, ValueObserver, ResourceTranscoder<Any, Any>, Shutdownable, LoopListener, DescriptorLimitCheck,
    EventCallback, HttpLoggingInterceptor.Logger, RewardVideoLoader {

    companion object {
        /**
         * Assigned by getGlobalImageLoader on its first call and returned directly after that;
         * null before then.
         */
        @JvmField
        var imageLoader: ImageLoader? = null
        @JvmField
        var dummyListener: Listener? = null
        @JvmField
        var store: Store? = null

        /**
         * Double-checked: the unlocked read returns an existing loader at once, and the second
         * read inside imageLoaderLock stops two threads from both building one. When the
         * application context implements ImageLoaderFactory, it is cast to App and its imageLoader
         * value is taken; otherwise a default loader is built from context.
         */
        @JvmStatic
        fun getGlobalImageLoader(context: Context): ImageLoader {
            return imageLoader ?: synchronized(imageLoaderLock) {
                imageLoader ?: ((context.applicationContext as? ImageLoaderFactory)?.let {
                    (it as App).imageLoader.value as ImageLoader
                } ?: ImageLoaderBuilder(context).build()).also { imageLoader = it }
            }
        }

        @JvmField
        val instance = DialogUtils()

        /**
         * Bit 1 of [mask] replaces [timestamp] with 0; bit 2 sets the end to [Long.MAX_VALUE], otherwise it is 0.
         */
        @JvmStatic
        fun newTimeRange(timestamp: Long, mask: Int): SharingStarted {
            val start = if ((mask and 1) != 0) 0L else timestamp
            val end = if ((mask and 2) != 0) Long.MAX_VALUE else 0L
            // The arguments are WhileSubscribed's stop timeout and replay expiration in
            // milliseconds. For example, mask 3 gives (0, Long.MAX_VALUE), and mask 0 with
            // timestamp 5000 gives (5000, 0), which drops the replay cache as soon as sharing
            // stops.
            return SharingStarted.WhileSubscribed(start, end)
        }


        /**
         * Treats the value as epoch milliseconds; null passes through as null, as it does in
         * dateToLong below.
         */
        @JvmStatic
        fun longToDate(timestamp: Long?): Date? = timestamp?.let { Date(it) }

        @JvmStatic
        fun dateToLong(date: Date?): Long? = date?.time


        /**
         * Runs [block] on the IO dispatcher.
         */
        @JvmStatic
        suspend fun runOnIoDispatcher(block: suspend () -> Any?): Any? {
            val convertor = IdentityConvertor(null)
            val dispatcher = Dispatchers.IO
            val handler = Handlers.ioHandler
            // IoCall receives the block, an identity convertor and the shared ioHandler, and is
            // invoked inside withContext, so the caller suspends until it returns on IO.
            return withContext(dispatcher) { IoCall(block, convertor, handler, null)() }
        }

        /**
         * Runs [block] and maps its result with [convertor].
         * Bit 2 of [mask] uses the default convertor, bit 4 the IO dispatcher.
         */
        @JvmStatic
        suspend fun runConvertedOnIoDispatcher(
            block: suspend () -> Any?,
            convertor: ((Any?) -> Any?)?,
            mask: Int
        ): Any? {
            // When bit 2 is set, the passed convertor is ignored. For example, showAd passes mask
            // 6 (2 + 4), so its null convertor becomes PassThroughConvertor(null) and the call
            // runs on Dispatchers.IO.
            val actualConvertor: ((Any?) -> Any?)? = if ((mask and 2) != 0) PassThroughConvertor(null) else convertor
            val dispatcher: Dispatcher? = if ((mask and 4) != 0) Dispatchers.IO else null
            val handler = Handlers.convertHandler
            // With bit 4 clear, EmptyCoroutineContext keeps the caller's own dispatcher, so the
            // call runs wherever the caller already is.
            return withContext(dispatcher ?: kotlin.coroutines.EmptyCoroutineContext) { ConvertingCall(block, actualConvertor, handler, null)() }
        }

        /**
         * Wraps [block] in a flow that runs on the IO dispatcher.
         */
        @JvmStatic
        fun toFlowOnIo(
            block: suspend () -> Any?,
            convertor: (Any?) -> Any?
        ): Flow<Any?> {
            val dispatcher = Dispatchers.IO
            // The call object is built once and invoked afresh on every collection of the cold
            // flow.
            val call = FlowCall(block, convertor, null)
            // flowOn moves only the emitting block to IO; the collector keeps its own context.
            val flow = flow { emit(call()) }.flowOn(dispatcher)
            val errorHandler = FlowErrorHandler(1, null)
            // catch sits after flowOn, so it sees exceptions thrown on IO, and errorHandler
            // receives the FlowCollector together with the throwable.
            return flow.catch { errorHandler(this, it) }
        }

        /**
         * Monitor for the locked section of getGlobalImageLoader; only its identity matters.
         */
        @JvmField
        val imageLoaderLock = DialogUtils()

        @JvmStatic
        fun openImagePreview(context: Context, images: List<FileItem>, current: FileItem) {
            // The preview screen reads its list and current item from static fields on
            // ImagePreviewActivity, so these are filled before startActivity. Clearing first keeps
            // items from an earlier preview out of the list.
            ImagePreviewActivity.previewItems.run {
                clear()
                addAll(images)
            }
            ImagePreviewActivity.currentItem = current
            context.startActivity(Intent(context, ImagePreviewActivity::class.java))
        }

        @JvmField
        val converter = DialogUtils()

        @JvmStatic
        fun openBrowser(context: Context, url: String, s: String?) {
            // s is stored under the title key and may be null.
            context.startActivity(Intent(context, SimpleBrowserActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", s)
            })
        }

        @JvmField
        val bitmapPool = DialogUtils()

        @JvmField
        val logger = DialogUtils()

        @JvmStatic
        fun newHotSearchFragment(
            sourceType: Int,
            callback: () -> Any?,
            searchHandler: (Any?) -> Any?,
        ): HotSearchFragment =
            HotSearchFragment().apply {
                // Only sourceType goes into the arguments Bundle; callback and searchHandler are
                // set as plain properties and are not saved in the Bundle.
                arguments = Bundle().apply {
                    putInt("SourceType", sourceType)
                }
            }.also {
                it.callback = callback
                it.searchHandler = searchHandler
            }

        /**
         * Exposed as fields next to the WhileSubscribed builder newTimeRange.
         */
        @JvmField
        val rangeStart = SharingStarted.Eagerly

        @JvmField
        val rangeEnd = SharingStarted.Lazily

        @JvmField
        val transcoder = DialogUtils()

        @JvmField
        val loaderFactory: DialogUtils = DialogUtils()

        @JvmField
        val keyUpdater: DialogUtils = DialogUtils()

        @JvmField
        val rewardVideoLoader: DialogUtils = DialogUtils()

        @JvmStatic
        fun setBottomMargin(isA: Boolean, textView: TextView, margin: Int) {
            // The view's layout params must be RelativeLayout.LayoutParams, or the cast throws.
            // When isA is false, margin is ignored and the bottom margin becomes 0. Assigning
            // layoutParams back makes the view request a new layout.
            if (isA) {
                val params = textView.layoutParams as RelativeLayout.LayoutParams
                params.bottomMargin = margin
                textView.layoutParams = params
            } else {
                val params = textView.layoutParams as RelativeLayout.LayoutParams
                params.bottomMargin = 0
                textView.layoutParams = params
            }
        }

        @JvmStatic
        fun showCloseFeedDialog(
            activity: Activity, adData: () -> Any?
        ) {
            // CloseFeedAction and FeedbackAction both capture adData. Each is handed to a
            // DialogClickListener along with the dialog: codes 2 and 3, for the tv1 entry and the
            // suggestion entry respectively.
            val adClose =
                CloseFeedAction(
                    adData,
                    1
                )
            val adFeedback = FeedbackAction(0, activity, adData)
            val dialog = Dialog(activity, R.style.FeedCloseDialogStyle)
            val closeView = LayoutInflater.from(activity).inflate(R.layout.dialog_close_feed, null)
            // Every lookup uses !!, so a layout missing any of these ids throws
            // NullPointerException before the dialog is shown.
            val tvImage = closeView.findViewById<TextView>(R.id.tv1)!!
            val tvGuide1 = closeView.findViewById<TextView>(R.id.tv2)!!
            val tvGuide2 = closeView.findViewById<TextView>(R.id.tv3)!!
            val tvViolentVulgarity = closeView.findViewById<TextView>(R.id.tv4)!!
            val tvMalicious = closeView.findViewById<TextView>(R.id.tv5)!!
            val tvInsignificant = closeView.findViewById<TextView>(R.id.tv6)!!
            val tvSuggestion = closeView.findViewById<TextView>(R.id.tv7)!!
            val tvSuggestion2 = closeView.findViewById<TextView>(R.id.tv_suggestion)!!

            tvImage.setOnClickListener(DialogClickListener(dialog, adClose, 2))
            // The six reason entries each get a FeedReasonClick that holds tvImage and its own
            // index, from 0 to 5.
            tvGuide1.setOnClickListener(FeedReasonClick(tvImage, 0))
            tvGuide2.setOnClickListener(FeedReasonClick(tvImage, 1))
            tvViolentVulgarity.setOnClickListener(FeedReasonClick(tvImage, 2))
            tvMalicious.setOnClickListener(FeedReasonClick(tvImage, 3))
            tvInsignificant.setOnClickListener(FeedReasonClick(tvImage, 4))
            tvSuggestion.setOnClickListener(FeedReasonClick(tvImage, 5))
            tvSuggestion2.setOnClickListener(DialogClickListener(dialog, adFeedback, 3))


            dialog.setContentView(closeView)


            // Window attributes are changed after setContentView and before show; a null window
            // skips the resize.
            val dialogWindow = dialog.window


            dialogWindow?.apply {
                val lp = attributes
                // Full screen width, with height fitting the content.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributes = lp
            }


            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.show()
        }

        /**
         * Logs every throwable under the CJAdSdk.AdHttp tag, then maps it to ApiFailure. The code
         * -100 is used for anything without a usable server code.
         */
        @JvmStatic
        fun toErrorResult(e: Throwable): ApiFailure {
            Timber.apply {
                tag("CJAdSdk.AdHttp")
                this.e(e)
            }
            if (e is HttpException) {
                // A 403 keeps the HTTP status and message and never reads the error body.
                if (e.code() == 403) {
                    return ApiFailure(
                        ApiError(e.code(), e.message),
                    )
                } else {
                    val errorBody = e.response()?.errorBody()
                    if (errorBody != null) {
                        return try {
                            // Other HTTP errors try to read the body as ApiResponse and use its
                            // code and msg. Gson returns null for an empty body, which gives -100
                            // with the HTTP message.
                            val errorResponse =
                                JsonHolder.gson.fromJson(
                                    errorBody.charStream(),
                                    ApiResponse::class.java
                                )

                            if (errorResponse != null) {
                                ApiFailure(
                                    ApiError(
                                        errorResponse.code,
                                        errorResponse.msg
                                    )
                                )
                            } else {
                                ApiFailure(
                                    ApiError(
                                        -100,
                                        e.message
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // This e is the parse exception, so malformed JSON yields -100 with
                            // the parser's message rather than the HTTP one.
                            ApiFailure(
                                ApiError(
                                    -100,
                                    e.message
                                )
                            )
                        }
                    }
                    // Reached when the HTTP response has no error body at all.
                    return ApiFailure(
                        ApiError(-100, e.message)
                    )
                }
            } else {
                // Non-HTTP throwables also become -100 with their own message.
                return ApiFailure(
                    ApiError(
                        -100, e.message
                    )
                )
            }
        }
    }

    /**
     * Stores privacy consent before invoking callback, so the callback already sees the agreed
     * flag in AdLocalCache.
     */
    override fun onEvent(callback: () -> Unit) {
        AdLocalCache.setPrivacyAgree(true)
        callback.invoke()
        return
    }

    /**
     * Re-reads the descriptor directory after 30 calls or 30 seconds and reports whether it holds fewer than 800 entries.
     */
    override fun isCacheUnderLimit(): Boolean = synchronized(DescriptorCounter.lock) {
        // Post-increment returns the count before adding one. After a reset, calls 1 to 30 read 0
        // to 29 and the 31st reads 30 and forces a recheck, unless 30 000 ms of uptime passed
        // first.
        val count = DescriptorCounter.checkCount++
        if (count >= 30 || SystemClock.uptimeMillis() > DescriptorCounter.lastCheckTime + 30000) {
            // Resetting both the counter and the timestamp starts a fresh window of 30 calls or 30
            // 000 ms.
            DescriptorCounter.checkCount = 0
            DescriptorCounter.lastCheckTime = SystemClock.uptimeMillis()
            // list() returns null when the directory cannot be read; that counts as zero entries,
            // so belowLimit becomes true.
            DescriptorCounter.belowLimit = (DescriptorCounter.fdDir.list() ?: arrayOf()).size < 800
        }

        // Between rechecks the cached result is returned, so it can be up to 30 calls or 30
        // seconds old.
        return@synchronized DescriptorCounter.belowLimit
    }

    /**
     * A dimension that is not Pixels counts as Int.MAX_VALUE and so passes. For example, 200 by 50
     * gives false, while a non-Pixels width with a height of 150 gives true.
     */
    override fun isBothOverLimit(size: Size): Boolean =
        ((size.width as? Pixels)?.px ?: Int.MAX_VALUE) > 100 && ((size.height as? Pixels)?.px ?: Int.MAX_VALUE) > 100

    override fun alwaysTrue() = true

    override fun onEventLoop() {}

    /**
     * 获取一条本地随机激励视频广告
     */
    override suspend fun showAd(activity: Activity): ad.sdk.AdResult {
        // Offline is checked first: it shows the same text through Toasts.O and returns -99 before
        // the frequency gate or the repository is touched.
        if (!(NetworkState.isOnline.value as Boolean)) {
            Toasts.O(activity, "当前网络状态不佳")
            return LoadFailure(-99, "当前网络状态不佳")
        }
        //频率控制
        if (AdLoopPlayCache.canLoadLocalReward().not()) {

            // A closed gate returns code 200 and no request is made.
            AdLogger.log(
                "CJAdSdk.AdLoad.Feed",
                "local reward video can not load this time. skip."
            )
            return LoadFailure(
                200,
                "local reward ad can not load this time. skip."
            )
        }
        AdLogger.log("CJAdSdk.AdLoad.Feed", "start to local random reward video.")
        val repository = RepositoryProvider.repository()
        // Mask 6 sets bits 2 and 4, so the null convertor is replaced by
        // PassThroughConvertor(null) and the request runs on Dispatchers.IO. The result must be an
        // ApiResult, or the cast throws.
        val result = runConvertedOnIoDispatcher(
            LocalRewardRequest(repository as AdRepositoryImpl, null),
            null,
            6
        ) as ApiResult<*>
        // Codes -99, 200 and -5 let callers tell apart offline, frequency-limited and repository
        // failures; any other ApiResult subtype throws IllegalStateException.
        return when (result) {
            is ApiSuccess<*> -> {
                AdLogger.log("CJAdSdk.AdLoad.Feed", "local random reward video load success.")
                // The success payload is cast to VideoBean and wrapped in LocalRewardAd.
                LoadSuccess(LocalRewardAd(result.data as VideoBean))
            }

            is ApiFailure -> {
                LoadFailure(-5, result.error.message)
            }

            else -> throw IllegalStateException("should not reached.")
        }
    }

    /**
     * Sends HTTP log lines to OkHttp's Platform logger at INFO level, with no throwable.
     */
    override fun log(message: String) {
        Platform.get().log(message, Platform.INFO, null)
    }

    override fun onIntEvent(a: Int) {}

    override fun onObjectEvent(o: Any?) {}

    override fun shutdown() {}

    /**
     * Ends the process with status 0 at once; nothing after this call runs.
     */
    override fun onReset() {
        exitProcess(0)
    }

    /**
     * Recycles the bitmap instead of pooling it, so a bitmap handed back must not be drawn again.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Always allocates a new bitmap. Since getDirty does the same, getMaxSize returns 0 and put
     * recycles, no bitmap is ever reused.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Turns any value into its toString() text; for example, 42 becomes "42".
     */
    override fun convert(value: Any): Any {
        return value.toString()
    }

    /**
     * Writes nothing into digest, so this option's value leaves the cache key unchanged.
     */
    override fun update(bytes: ByteArray, value: Any, digest: MessageDigest) {}

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Identity transcode: the input resource is returned as is, and options are ignored.
     */
    override fun transcode(resource: Resource<Any>, options: LoadOptions): Resource<Any> {
        return resource
    }

    /**
     * Every loader built here is the shared UnitModelLoader.
     */
    override fun build(registry: LoaderRegistry): ModelLoader<Any, Any> {
        return UnitModelLoader.getInstance()
    }

    override fun teardown() {}

    override fun getMaxSize(): Long = 0

    override fun setSizeMultiplier(sizeMultiplier: Float) {}

    override fun clearMemory() {}

    override fun trimMemory(level: Int) {}

}
