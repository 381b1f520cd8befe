/*
 * Vertical, horizontally centred list of extra-info rows inflated from item_extra_info, where bind
 * clears the layout and adds one row per entry. A row whose link is non-empty gets a selected
 * content view and a click listener that hands the entry to the caller's callback. Rows without a
 * link get neither.
 */
package com.mivovex.android.rocketbrowser.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.csyzmkj.csbrowser.R
import com.hncj.android.extrainfo.ExtraInfoLayout

class CustomExtraInfoLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    // 子 View 点击事件回调
    private fun onExtraInfoClick(onItemClicked: (ExtraInfoLayout.ExtraInfo) -> Unit, item: ExtraInfoLayout.ExtraInfo, view: View) {
        onItemClicked.invoke(item) // <-- 在这里发出回调
    }

    // 创建单个数据项的视图
    private fun createItemView(item: ExtraInfoLayout.ExtraInfo, onItemClicked: (ExtraInfoLayout.ExtraInfo) -> Unit): View {
        // Inflating with this as the parent, without attaching, gives the row LinearLayout layout
        // params. bind then adds the row.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_extra_info, this, false)
        // The !! assumes the row layout has title and content TextViews.
        itemView.findViewById<TextView>(R.id.title)!!.text = item.title

        itemView.findViewById<TextView>(R.id.content)!!.let {
            val link = item.link
            if(link.isNullOrEmpty()) {
                it.isSelected = false
            } else {
                it.isSelected = true
                itemView.setOnClickListener { view ->
                    onExtraInfoClick(onItemClicked, item, view)
                }
            }
            it.text = item.content
        }
        return itemView
    }

    // 绑定外部传入的数据
    fun bind(extraInfoList: List<ExtraInfoLayout.ExtraInfo>, onItemClicked: (ExtraInfoLayout.ExtraInfo) -> Unit) {
        // Repeated binds replace the rows rather than append to them, and an empty list leaves the
        // layout empty.
        removeAllViews() // 先清空旧视图
        extraInfoList.forEach {
            addView(createItemView(it, onItemClicked)) // 循环添加新视图
        }
    }
}
