package com.mivovex.android.rocketbrowser.ui.explorer.list.single

import android.content.Context
import androidx.lifecycle.ViewModel
import app.browser.actions.ViewModelCreator
import app.explorer.FileTypeProvider

/** The screen's view model (ViewModelCreator type 13), made with [parameters]. */
@Suppress("UNCHECKED_CAST")
internal fun <T : ViewModel> SingleTypeFilesActivity.createViewModel(parameters: () -> Any?): T =
    ViewModelCreator(this, parameters, 13).invoke() as T

/** The view model's parameters: the "fileType" extra (a `FileRepository.KIND_*`). */
internal fun SingleTypeFilesActivity.getFileTypeArg() = FileTypeProvider(this, 1)

/** [dp] in pixels on [context]'s screen. */
fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).toInt()
