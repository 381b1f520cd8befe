package g8

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatcher constants that R8 merged into one class. */
object m0_2 {
    /** Dispatchers.IO. */
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
