package lifecycle

/** Returns the current time in milliseconds. */
internal val CurrentTimeSource: () -> Long = System::currentTimeMillis
