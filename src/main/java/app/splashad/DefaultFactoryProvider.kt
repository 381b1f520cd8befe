/*
 * Supplies the activity's default ViewModel factory, reading it on each invoke rather than at
 * construction.
 */
package app.splashad

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(
    val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
