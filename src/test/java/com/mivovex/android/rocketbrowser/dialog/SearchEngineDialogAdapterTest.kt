/*
 * Binds a SearchEngineDialogAdapter to a real RecyclerView with one item of each kind it takes: a
 * search engine, a user agent and two title items. It then checks which of the icon, title and
 * name views each row shows and which rows are marked selected.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import dialog.SearchEngineTitleItem
import model.SearchEngineItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import useragent.UserAgentItem

@RunWith(RobolectricTestRunner::class)
class SearchEngineDialogAdapterTest {
    @Test
    fun eachRowKindShowsItsOwnViewsAndSelection() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java)
            .also { it.get().setTheme(R.style.QMUI_Compat_NoActionBar) }.setup().get()
        // The list is set as the activity's content so it is attached and laid out; after the
        // looper idles, findViewHolderForAdapterPosition can then find every row.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val adapter = SearchEngineDialogAdapter()
        list.adapter = adapter
        // selectedPosition is set before the data; row 3 matches it, and the engine row at 0 is
        // expected to be selected as well.
        adapter.selectedPosition = 3
        adapter.setList(listOf(
            SearchEngineItem(true, 1, "百度"),
            UserAgentItem(2, "iPhone", "Mozilla/5.0 (iPhone)", false),
            SearchEngineTitleItem(),
            SearchEngineTitleItem(),
        ))
        shadowOf(Looper.getMainLooper()).idle()
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        // Keeps only ids whose view is VISIBLE, so a row kind is described by the views it shows,
        // in the order icon, title, name.
        fun shown(i: Int) = listOf(R.id.icon, R.id.title, R.id.name).filter { row(i).findViewById<View>(it)!!.visibility == View.VISIBLE }

        assertEquals(listOf(R.id.icon, R.id.title), shown(0))
        assertEquals("百度", row(0).findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals(listOf(R.id.name), shown(1))
        assertEquals("iPhone", row(1).findViewById<TextView>(R.id.name)!!.text.toString())
        assertEquals(listOf(R.id.title), shown(2))
        assertEquals(listOf(true, false, false, true), (0..3).map { row(it).isSelected })
        // The engine's row, recycled for a user agent, shows the name alone.
        adapter.onBindViewHolder(list.findViewHolderForAdapterPosition(0) as BaseViewHolder, 1)
        assertEquals(listOf(R.id.name), shown(0))
    }
}
