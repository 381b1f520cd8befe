package app.dispatch

import android.graphics.Color

/** A target that records that an I/O error happened (CallbackDispatcher kind 0). */
interface IOExceptionHolder {
    var hasIoError: Boolean
}

/** A map that prints itself entry by entry (kind 27): `key=value`, itself as "(this Map)". */
interface MapHolder {
    /**
     * The identity check stops endless recursion when a map holds itself; for example, key "a"
     * with the map as its value prints a=(this Map).
     */
    fun entryToString(entry: Map.Entry<*, *>): String =
        (if (entry.key === this) "(this Map)" else entry.key.toString()) + "=" + (if (entry.value === this) "(this Map)" else entry.value.toString())
}

/** The colours of an ad's button (kinds 24 and 25 copy a house ad's into it). */
class CustomStyle(var buttonColor: Int = Color.WHITE, var buttonBorderColor: Int = Color.TRANSPARENT)

/** The colour of "#RRGGBB" (or another form Color.parseColor reads); null when absent or unreadable. */
fun String?.parseColorOrNull(): Int? = this?.let { runCatching { Color.parseColor(it) }.getOrNull() }
