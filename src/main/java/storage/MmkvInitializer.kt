package storage

import com.tencent.mmkv.MMKV

/** Opens the app's default MMKV store. */
object MmkvInitializer : () -> MMKV {
    /**
     * MMKV.initialize must have run before this is called, as the tests do first.
     */
    override fun invoke(): MMKV = MMKV.defaultMMKV()
}
