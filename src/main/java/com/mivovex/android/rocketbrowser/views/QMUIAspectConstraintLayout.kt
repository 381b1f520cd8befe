/*
 * Constraint layout whose height, once setRatio gives a positive ratio, is forced to its width
 * divided by that ratio.
 */
package com.mivovex.android.rocketbrowser.views

import android.content.Context
import android.util.AttributeSet
import com.qmuiteam.qmui.layout.QMUIConstraintLayout

class QMUIAspectConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0): QMUIConstraintLayout(context, attrs, defStyleAttr) {
    private var ratio = 0f
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default ratio of 0 keeps normal measuring.
        if (ratio > 0.0f) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Example: setRatio(16, 9) with width 1080 gives height 607, truncated from about
            // 607.5.
            val height = (width / ratio).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
    fun setRatio(width: Int, height: Int) {
        // A height of 0 makes the ratio infinite, which gives a measured height of 0 for a
        // positive width.
        ratio = width.toFloat() / height
        requestLayout()
    }
}
