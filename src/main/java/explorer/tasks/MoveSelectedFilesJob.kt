/*
 * Moves the selected files as a coroutine body. It logs start and end, runs the move block on the
 * IO dispatcher, then reports the result through callback. The success flag is shared with the
 * block through a Ref.
 */
package explorer.tasks

import android.content.Context
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import logging.LogConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

class MoveSelectedFilesJob(
    private val callback: (Boolean) -> Unit,
    private val viewModel: EditModeViewModel,
    private val context: Context,
    private val targetFile: File,
    private val onComplete: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        fun log(msg: String) = LogConfig.log("EditMode", msg)
        log("start to move selected files.")
        // Starts as true. The block holds the same Ref and may change it before it is read below.
        val success = Ref.BooleanRef().apply { element = true }
        // The move itself runs on the IO dispatcher and reports its outcome through success
        withContext(
            Dispatchers.IO,
            MoveSelectedFilesBlock(context, viewModel, targetFile, null, onComplete, success)
        )
        log("move selected files end.")
        // Runs after withContext has returned, back on the caller's dispatcher, with whatever
        // value the block left in the flag.
        callback(success.element)
    }
}
