/*
 * Suspending helper that emits zero into the receiver holder's state.
 */
package app.di2

suspend inline fun LazyStateHolder.emitInitial() {
    state.emit(0x0)
}
