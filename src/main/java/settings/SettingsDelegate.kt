package settings

import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

/** Hands a settings object the store that its values live in. */
object SettingsDelegate {
    /**
     * Every read returns the default MMKV, so MMKV must be initialised first.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): MMKV = MMKV.defaultMMKV()
}
