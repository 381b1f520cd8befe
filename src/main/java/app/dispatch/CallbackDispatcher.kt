/*
 * Turns one function object into many callbacks: the integer kind fixed at construction picks the
 * action, and target is cast to the type that kind expects. The generic invoke is the entry point.
 * It either hands the argument to a typed overload (Koin setup, view clicks, splash ad loading,
 * button styling) or builds a value itself. A target or argument of the wrong type for its kind
 * fails with ClassCastException at the cast.
 */
package app.dispatch

import android.view.View
import com.mivovex.android.rocketbrowser.App
import com.mivovex.android.rocketbrowser.databinding.DialogCenterBirthPickBinding
import com.mivovex.android.rocketbrowser.dialog.DarkModeBottomSheet
import com.mivovex.android.rocketbrowser.dialog.FileItemDetailBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import android.app.Activity
import com.mivovex.android.rocketbrowser.dialog.UaBottomSheet
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchFragment
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import com.mivovex.android.rocketbrowser.views.SkinCheckBox
import com.hncj.android.ad.core.splash.HotSplashAdLauncherActivity
import com.hncj.android.ad.core.splash.SplashAdLauncherActivity
import com.hncj.android.ad.repository.model.FeedBean
import com.hncj.android.ad.repository.model.InsertBean
import ad.sdk.AdSdkInitializer
import ad.sdk.AdHandle
import splashad.SplashAdLoadedListener
import com.hncj.android.ad.core.AdLogger
import app.di2.AppModules
import app.di2.ExtraModules
import modules.FeatureModules
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.fileProperties
import java.lang.ref.WeakReference

class CallbackDispatcher(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Kinds 0 to 25 run a side effect and return Unit. Kinds 26 to 28 and the else branch return a
     * real value, so the caller must know which kind it built.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { (target as IOExceptionHolder).hasIoError = true; Unit }
        1 -> { invoke(p1 as KoinApplication); Unit }
        2, 3, 4, 5, 6, 7, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19 -> { invoke(p1 as View); Unit }
        22, 23 -> { onAdLoaded(p1 as AdHandle); Unit }
        24, 25 -> { applyStyle(p1 as CustomStyle); Unit }
        // When the element is the collection itself, a fixed placeholder is returned instead of
        // calling toString, so printing does not recurse into itself.
        26 -> if (p1 === target) "(this Collection)" else p1.toString()
        27 -> (target as MapHolder).entryToString(p1 as Map.Entry<*, *>)
        // The target is a no-argument function, and its result is returned unchanged.
        28 -> (target as () -> Any?).invoke()
        else -> (target as String) + (p1 as String)
    }

    /**
     * Sets up the Koin application: debug logging, then the App as Android context, then three
     * property files in this order, then the modules, so the properties are loaded before any
     * module is registered.
     */
    operator fun invoke(p1: KoinApplication) = p1.run {
        androidLogger(Level.DEBUG)
        androidContext(target as App)
        fileProperties("ad.properties")
        fileProperties("host.properties")
        fileProperties("app_config.properties")
        modules(AppModules.seventhModule, FeatureModules.module, ExtraModules.module)
    }

    /**
     * The clicked View is never read. Each kind acts only on its target, and kinds 3 to 7 all
     * dismiss a sheet.
     */
    operator fun invoke(p1: View) {
        // The final branch is reached only when this overload is called directly with a kind
        // outside 2 to 19, because the generic invoke routes no other kind here.
        when (kind) {
            // Tapping this view performs a click on the dialog's confirm button, so both paths run
            // the same handler.
            2 -> (target as DialogCenterBirthPickBinding).buttonGroup.btnSure.performClick()
            3 -> (target as DarkModeBottomSheet).dismiss()
            4 -> (target as FileItemDetailBottomSheet).dismiss()
            5 -> (target as QMUIBottomSheet).dismiss()
            6 -> (target as QMUIBottomSheet).dismiss()
            7 -> (target as UaBottomSheet).dismiss()
            9 -> (target as HotSearchFragment).mOnMoreClick()
            10 -> (target as HotSearchV2Fragment).mOnMoreClick()
            11 -> (target as Activity).finish()
            // Kinds 12 to 15 flip the checkbox in the holder's own binding rather than changing
            // any item state here.
            12 -> (target as com.mivovex.android.rocketbrowser.ui.explorer.adapter.ExplorerItemDirectoryViewHolder).binding.checkBox.toggle()
            13 -> (target as com.mivovex.android.rocketbrowser.ui.explorer.adapter.ExplorerItemFileViewHolder).binding.checkBox.toggle()
            14 -> (target as com.mivovex.android.rocketbrowser.ui.explorer.adapter.ExplorerItemImageViewHolder).binding.checkBox.toggle()
            15 -> (target as com.mivovex.android.rocketbrowser.ui.explorer.adapter.ExplorerItemVideoViewHolder).binding.checkBox.toggle()
            16 -> (target as Activity).finish()
            17 -> (target as com.mivovex.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesActivity).finish()
            18 -> (target as com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity).finish()
            19 -> (target as Activity).finish()
            else -> (target as SkinCheckBox).toggle()
        }
    }

    /**
     * Both branches keep only a WeakReference to the ad on the launcher activity, so the activity
     * does not keep the ad alive. Both then post a loaded listener to the splash manager; they
     * differ only in activity type and log text.
     */
    fun onAdLoaded(p1: AdHandle) {
        when (kind) {
            22 -> {
                val ad = p1
                (target as HotSplashAdLauncherActivity).adRef = WeakReference(ad)
                AdSdkInitializer.splashAdManager.callbacks.post(SplashAdLoadedListener(ad))
                AdLogger.log("CJAdSdk.AdLoad.Splash", "hot splash ad onAdLoaded")
            }
            else -> {
                val ad = p1
                AdLogger.log("CJAdSdk.AdLoad.Splash", "splash ad loaded ")
                (target as SplashAdLauncherActivity).adRef = WeakReference(ad)
                AdSdkInitializer.splashAdManager.callbacks.post(SplashAdLoadedListener(ad))
            }
        }
    }

    /**
     * A color is copied only when parsing returns non-null. An empty or unparseable bean value
     * leaves the style's current color as it was.
     */
    fun applyStyle(p1: CustomStyle) {
        when (kind) {
            24 -> {
                val bean = target as FeedBean
                bean.buttonColor.parseColorOrNull()?.let { p1.buttonColor = it }
                bean.buttonBorderColor.parseColorOrNull()?.let { p1.buttonBorderColor = it }
            }
            else -> {
                val bean = target as InsertBean
                bean.buttonColor.parseColorOrNull()?.let { p1.buttonColor = it }
                bean.buttonBorderColor.parseColorOrNull()?.let { p1.buttonBorderColor = it }
            }
        }
    }
}
