/*
 * A singleton settings model that holds one private property supplied through SettingsDelegate.
 */
package app.settings

import settings.SettingsDelegate
import settings.SettingsModel

object AppSettings : SettingsModel() {
    private val store by SettingsDelegate
}
