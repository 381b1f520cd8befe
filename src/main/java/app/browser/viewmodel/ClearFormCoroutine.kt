package app.browser.viewmodel

import android.content.Context
import android.webkit.WebViewDatabase
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

/** Deletes what the pages' forms stored: form entries and saved HTTP sign-ins. */
class ClearFormCoroutine(private val viewModel: BrowserViewModel) {
    fun run() {
        // This runs on the caller's thread, because run is not a suspend function.
        @Suppress("DEPRECATION")
        WebViewDatabase.getInstance(viewModel.koin.get<Context>()).clearFormData()
    }
}
