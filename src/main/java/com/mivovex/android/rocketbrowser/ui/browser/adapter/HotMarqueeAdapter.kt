package com.mivovex.android.rocketbrowser.ui.browser.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.csyzmkj.csbrowser.R
import com.stx.xmarqueeview.XMarqueeView
import com.stx.xmarqueeview.XMarqueeViewAdapter
import entity.LinkInfo

/** A source's hot items in the home page's marquee, one line each; a click opens the item. */
class HotMarqueeAdapter(private val onClick: (LinkInfo) -> Unit) : XMarqueeViewAdapter<LinkInfo>(ArrayList()) {
    override fun onCreateView(parent: XMarqueeView): View =
        LayoutInflater.from(parent.context).inflate(R.layout.item_hot_marquee, parent, false)

    /**
     * The listener is set again on every bind because a view can be rebound to another position.
     * It holds the item of this bind.
     */
    override fun onBindView(parent: View, view: View, position: Int) {
        val item = items[position]
        // item_hot_marquee must contain a TextView with the id title, or this bind throws.
        view.findViewById<TextView>(R.id.title)!!.text = item.title
        view.setOnClickListener { onClick(item) }
    }
}
