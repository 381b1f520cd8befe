package format

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter

/** The birthday wheels' labels: kind 1 writes 1990年, 5月, 12日; any other kind the plain numbers. */
class BirthDateFormatter(private val kind: Int) : DateFormatter {
    /**
     * No zero padding: month 5 gives 5月, not 05月.
     */
    override fun formatYear(year: Int) = if (kind == 1) "${year}年" else "$year"

    override fun formatMonth(month: Int) = if (kind == 1) "${month}月" else "$month"

    override fun formatDay(day: Int) = if (kind == 1) "${day}日" else "$day"
}
