package app.di2

/** What App's start holds: the service slots with the crash handler, the app's scope and the ad SDK's settings. */
typealias AppComponent = ServiceComponent
