package store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import login.RegisterEvent

/** The sign-in screens' command slot: one event at a time, until RegisterActivity writes Ack. */
class SharedState {
    /**
     * Starts at Ack, so eventFlow yields nothing until an event is written. The same event written
     * twice in a row emits once.
     */
    val commands = MutableStateFlow<RegisterEvent>(RegisterEvent.Ack)

    /** The events still to be handled. */
    val eventFlow: Flow<RegisterEvent> = commands.filter { it != RegisterEvent.Ack }
}
