package format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates of files as the explorer shows them. */
object DateFormatter {
    /**
     * One formatter per call; SimpleDateFormat instances must not be shared across threads.
     */
    @JvmStatic
    fun format(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)
}
