package com.hncj.android.sysinfo

/**
 * The device-info module's CPU data. Its native part (`cpuinfo-libs`, which App loads first) only
 * needs its start here: [initLibrary] reads the processor count once.
 */
object CpuDataNativeProvider {
    @Volatile
    var coreCount = 0
        private set

    @JvmStatic
    fun initLibrary() {
        // Later calls keep the first count; racing first calls write the same value.
        if (coreCount == 0) coreCount = Runtime.getRuntime().availableProcessors()
    }
}
