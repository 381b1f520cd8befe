package app.dispatch

/** CallbackDispatcher under the name App calls its kind 1 by (`KoinModuleInit(app, 1)`): the body of the Koin start. */
typealias KoinModuleInit = CallbackDispatcher
