package settings

/** Base of the app's settings objects, whose values live in one store. */
open class SettingsModel
