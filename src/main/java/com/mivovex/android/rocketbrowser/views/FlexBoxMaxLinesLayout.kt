package com.mivovex.android.rocketbrowser.views

import android.content.Context
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

/** A wrapping row layout that lays out at most [getMaxVisibleLines] lines; the items past them are not shown. */
class FlexBoxMaxLinesLayout(context: Context) : FlexboxLayoutManager(context) {
    private var maxLines = NOT_SET

    override fun setMaxLine(maxLine: Int) {
        maxLines = maxLine
        // The new cap takes effect only on the next layout.
        requestLayout()
    }

    fun getMaxVisibleLines() = maxLines

    /** How many items the shown lines hold. */
    fun getVisibleItemCount() = flexLinesInternal.sumOf { it.itemCount }

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val lines = super.getFlexLinesInternal()
        if (maxLines > 0 && lines.size > maxLines) lines.subList(maxLines, lines.size).clear()
        return lines
    }
}
