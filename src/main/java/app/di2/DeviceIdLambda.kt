/*
 * Suspending Koin scope helper that returns the device id fetched from the registered
 * DeviceIdProvider.
 */
package app.di2

import app.data.DeviceIdProvider
import org.koin.core.scope.Scope

suspend inline fun Scope.deviceId(): String = get<DeviceIdProvider>().fetch()
