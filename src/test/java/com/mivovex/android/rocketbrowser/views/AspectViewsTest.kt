package com.mivovex.android.rocketbrowser.views

import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AspectViewsTest {
    @Test
    fun heightFollowsWidthOnceARatioIsSet() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val width = MeasureSpec.makeMeasureSpec(1600, MeasureSpec.EXACTLY)
        val height = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY)
        val layout = QMUIAspectConstraintLayout(context)
        val image = QMUIAspectRatioRadiusImageView(context)

        layout.measure(width, height)
        assertEquals(100, layout.measuredHeight)

        layout.setRatio(16, 9)
        image.setRatio(4, 3)
        layout.measure(width, height)
        image.measure(width, height)
        assertEquals(900, layout.measuredHeight)
        assertEquals(1200, image.measuredHeight)
    }
}
