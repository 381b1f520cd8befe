/*
 * Radius image view that, after setRatio, measures at the given width with an exact height of that
 * width divided by the width-to-height ratio.
 */
package com.mivovex.android.rocketbrowser.views

import android.content.Context
import android.util.AttributeSet
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

class QMUIAspectRatioRadiusImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QMUIRadiusImageView(context, attrs, defStyleAttr) {

    private var ratio: Float = 0.0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Until setRatio yields a positive ratio, measuring is left to the parent class.
        if (ratio > 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Example: setRatio(3, 2) with width 900 gives a ratio of 1.5 and a height of 600.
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
        // requestLayout makes the new ratio take effect on the next measure pass.
        ratio = width.toFloat() / height
        requestLayout()
    }
}
