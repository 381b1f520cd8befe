package app.register

import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Runs the sign-in activity's four collectors side by side until its lifecycle stops them. */
class RegisterActivityCollectors(private val activity: RegisterActivity) {
    /**
     * coroutineScope returns only when all four collectors end. Cancelling the caller cancels them
     * all, and one failing collector cancels the others.
     */
    suspend fun collectAll() = coroutineScope {
        launch { RegisterActivityCollectUiState(activity)() }
        launch { RegisterActivityCollectUiEvents(activity)() }
        launch { RegisterActivityCollectUiEffects(activity)() }
        launch { RegisterActivityCollectAuthEvents(activity)() }
    }
}
