package hardware

import coil.size.Size
import java.io.File

/**
 * Whether hardware bitmaps may be used (Coil's internal hardware bitmap service, which
 * DialogUtils holds): off the main thread while the process has file descriptors to spare, on the
 * main thread for images larger than 100 px each way.
 */
interface DescriptorLimitCheck {
    fun isCacheUnderLimit(): Boolean

    fun isBothOverLimit(size: Size): Boolean

    fun alwaysTrue(): Boolean
}

/** Coil's internal file descriptor counter: the process's open descriptors, re-read at most every 30 calls or 30 s. */
object DescriptorCounter {
    @JvmField
    val lock = Any()

    /**
     * Each entry of this directory is one descriptor the process holds open.
     */
    @JvmField
    val fdDir = File("/proc/self/fd")

    @JvmField
    var checkCount = 30

    @JvmField
    var lastCheckTime = 0L

    /**
     * True before the first count, so hardware bitmaps are allowed until a count says otherwise.
     */
    @JvmField
    var belowLimit = true
}
