package app.di2

import android.app.Application
import g8.d0_2

class StartupLoader(
    private val holder: ServiceComponent,
    private val application: Application,
) {
    suspend fun run() {
        // Each value from the flow goes to DarkModeApplier, so later changes are applied too.
        d0_2.t(holder.sixthService.value.a(), DarkModeApplier(application))
    }
}
