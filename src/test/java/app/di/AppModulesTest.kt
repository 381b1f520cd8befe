/*
 * Builds a plain activity and asks ViewModelCreator for each kind from 0 to 21. Every kind must
 * yield a non-null view model from the Koin modules that DataLayerRule starts.
 */
package app.di

import androidx.activity.ComponentActivity
import app.browser.actions.ViewModelCreator
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppModulesTest {
    @get:Rule
    val data = DataLayerRule()

    /** Each screen's view model (ViewModelCreator's kinds) comes from the app's own modules. */
    @Test
    fun everyScreensViewModelResolvesFromTheAppsModules() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Only kinds 9, 11, 12 and 13 take constructor parameters; for every other kind the map
        // lookup gives a null factory.
        val params = mapOf(9 to { parametersOf(arrayOf("Download")) }, 11 to { parametersOf(1) },
            12 to { parametersOf(1, "Camera") }, 13 to { parametersOf(1) })
        for (kind in 0..21) {
            assertNotNull(ViewModelCreator(screen, params[kind], kind).invoke())
        }
    }
}
