package com.mivovex.android.rocketbrowser.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/** The tab row of the explorer's paged lists: the selected tab in the accent colour, the others grey. */
class SkinTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs) {
    init {
        // Colours are ARGB: grey for unselected tabs, blue for the selected one.
        setTabTextColors(Color.parseColor("#FF888888"), Color.parseColor("#FF1E88E5"))
        // The indicator uses the same blue as the selected tab's text.
        setSelectedTabIndicatorColor(Color.parseColor("#FF1E88E5"))
    }
}
