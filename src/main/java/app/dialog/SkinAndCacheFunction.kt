/*
 * Single Function1 whose behaviour is fixed by the kind given at construction. Kinds 2 and 5 to 18
 * write QMUI skin attribute mappings into the builder passed in. Kinds 20 to 25 build a cached
 * property around a provider function, and kind 26 logs and removes an activity from the ad
 * auto-release map. The remaining kinds only cast their argument to an expected type, so a
 * mismatched argument throws, and then return Unit. Shared instances for many kinds are kept in
 * the companion object.
 */
package app.dialog

import ad.AdAutoRelease
import ad.sdk.AdHandle as AdInfo
import android.app.Activity
import androidx.activity.OnBackPressedCallback
import cache.BooleanCachedProperty
import cache.ObjectCachedProperty
import cache.TypedCachedProperty
import com.csyzmkj.csbrowser.R
import com.hncj.android.ad.core.AdLogger
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder
import property.CachedProperty

/**
 * 按 [kind] 区分的多用途函数：数字回调占位、皮肤属性设置、缓存属性创建与广告页自动释放。
 */
internal class SkinAndCacheFunction(private val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      // Kinds 0, 3 and 4, and any unlisted kind such as 29, convert the argument to Int and
      // discard the result; a null or non-number argument throws.
      0, 3, 4 -> {
        (p1 as Number).toInt()
        return Unit
      }
      1 -> {
        p1 as () -> Any?
        return Unit
      }
      // Each skin kind adds key-to-attribute pairs to the given builder and returns Unit, so the
      // effect lies in mutating the builder.
      2 -> {
          (p1 as QMUISkinValueBuilder).custom("tabBackground", R.attr.app_skin_favorites_tab_background)
          return Unit
      }
      // Kinds 5, 7, 8 and 16 set a selected text color before the shared tab background; kind 16
      // also sets the unselected tab text color.
      5 -> {
        p1 as QMUISkinValueBuilder
          p1.custom("tabSelectedTextColor", R.attr.app_skin_home_tab_selected_text_color)
          p1.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
          return Unit
      }
      // Kinds 6 and 12 map the same snackbar background.
      6 -> {
        (p1 as QMUISkinValueBuilder).custom("background", R.attr.app_skin_custom_snackbar_bg)
        return Unit
      }
      7 -> {
        p1 as QMUISkinValueBuilder
        p1.custom("tabSelectedTextColor", R.attr.app_skin_tab_preview_traceless_tab_color)
        p1.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
        return Unit
      }
      8 -> {
        p1 as QMUISkinValueBuilder
        p1.custom("tabSelectedTextColor", R.attr.app_skin_primary_text_color)
        p1.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
        return Unit
      }
      // Kinds 2, 9, 10, 11 and 18 all produce the same single favorites tab background mapping.
      9, 10, 11 -> {
          (p1 as QMUISkinValueBuilder).custom("tabBackground", R.attr.app_skin_favorites_tab_background)
        return Unit
      }
      12 -> {
        (p1 as QMUISkinValueBuilder).custom("background", R.attr.app_skin_custom_snackbar_bg)
        return Unit
      }
      // Kinds 13 to 15 map the button key to the switch checkbox state attribute.
      13, 14, 15 -> {
          (p1 as QMUISkinValueBuilder).custom("button", R.attr.app_skin_state_switch_checkbox)
        return Unit
      }
      16 -> {
        p1 as QMUISkinValueBuilder
        p1.custom("tabSelectedTextColor", R.attr.app_skin_tab_selected_text_color)
        p1.custom("tabTextColor", R.attr.app_skin_item_add_homepage_tab_bg_color)
        p1.custom("tabBackground", R.attr.app_skin_favorites_tab_background)
        return Unit
      }
      // Kind 17 is the only tab background that uses the shortcut tab attribute instead of the
      // favorites one.
      17 -> {
          (p1 as QMUISkinValueBuilder).custom("tabBackground", R.attr.app_skin_state_bg_short_cut_tab2)
        return Unit
      }
      18 -> {
          (p1 as QMUISkinValueBuilder).custom("tabBackground", R.attr.app_skin_favorites_tab_background)
        return Unit
      }
      19 -> {
        p1 as OnBackPressedCallback
        return Unit
      }
      // These kinds return the property built by createCache instead of Unit.
      20, 21, 22, 23, 24, 25 -> return createCache(p1 as () -> Any?)
      26 -> {
        // Kind 26 expects the activity being released; after logging its class name, it drops that
        // activity from the shared map.
        val activity = p1 as Activity
        AdLogger.log("CJAdSdk.AdAutoRelease",
            activity.javaClass.name + " onRelease called, remove from autoReleaseMap")
        AdAutoRelease.autoReleaseMap.remove(activity)
        return Unit
      }
      27, 28 -> {
        p1 as AdInfo
        return Unit
      }
      else -> {
        (p1 as Number).toInt()
        return Unit
      }
    }
  }

  /**
   * Preset instances are keyed by kind; kinds 0, 2, 5 to 8, 12, 14 to 17, 21, 24 and 26 have no
   * preset here.
   */
  companion object {
      /** 按 kind 预建的共享实例。 */
      @JvmField val INIT_ONE: SkinAndCacheFunction = SkinAndCacheFunction(1)

      @JvmField val INIT_THREE: SkinAndCacheFunction = SkinAndCacheFunction(3)

      @JvmField val INIT_FOUR: SkinAndCacheFunction = SkinAndCacheFunction(4)

      @JvmField val INIT_NINE: SkinAndCacheFunction = SkinAndCacheFunction(9)

      @JvmField val INIT_TEN: SkinAndCacheFunction = SkinAndCacheFunction(10)

      @JvmField val INIT_ELEVEN: SkinAndCacheFunction = SkinAndCacheFunction(11)

      @JvmField val INIT_THIRTEEN: SkinAndCacheFunction = SkinAndCacheFunction(13)

      @JvmField val INIT_EIGHTEEN: SkinAndCacheFunction = SkinAndCacheFunction(18)

      @JvmField val INIT_NINETEEN: SkinAndCacheFunction = SkinAndCacheFunction(19)

      @JvmField val INIT_TWENTY: SkinAndCacheFunction = SkinAndCacheFunction(20)

      @JvmField val INIT_TWENTY_TWO: SkinAndCacheFunction = SkinAndCacheFunction(22)

      @JvmField val INIT_TWENTY_THREE: SkinAndCacheFunction = SkinAndCacheFunction(23)

      @JvmField val INIT_TWENTY_FIVE: SkinAndCacheFunction = SkinAndCacheFunction(25)

      @JvmField val INIT_TWENTY_SEVEN: SkinAndCacheFunction = SkinAndCacheFunction(27)

      @JvmField val INIT_TWENTY_EIGHT: SkinAndCacheFunction = SkinAndCacheFunction(28)

      /**
       * Kind 29 has no branch of its own and falls into the default Int-conversion case.
       */
      @JvmField val INIT_TWENTY_NINE: SkinAndCacheFunction = SkinAndCacheFunction(29)
  }
    /**
     * Maps kind to a property type: 20 gives a boolean property starting false, and 22 an object
     * property with argument 0. Kinds 21, 23 and 24 give typed properties with second argument 0,
     * 1 and 2, while any other kind, 25 included, gets 3; for example, INIT_TWENTY_FIVE yields a
     * TypedCachedProperty with 3.
     */
    fun createCache(cacheProvider: () -> Any?): CachedProperty {
        return when (kind) {
            20 -> BooleanCachedProperty(false, cacheProvider)
            21 -> TypedCachedProperty(cacheProvider, 0)
            22 -> ObjectCachedProperty(cacheProvider, 0)
            23 -> TypedCachedProperty(cacheProvider, 1)
            24 -> TypedCachedProperty(cacheProvider, 2)
            else -> TypedCachedProperty(cacheProvider, 3)
        }
    }
}
