package app.shortcut

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.mivovex.android.repository.uidata.ShortCutUIData
import com.mivovex.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.LinkShortCutAllFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.LinkShortCutFragment
import entity.LinkInfo
import kotlinx.coroutines.flow.FlowCollector
import entity.CategoryData
import shortcutlisteners.HistoryShortCutRef

/** Shows the stored history on the history page, one addable row a link. */
fun historyItemsCollector(fragment: HistoryShortCutFragment) = FlowCollector<List<LinkInfo>> { links ->
    fragment.adapter.submitList(links.map { HistoryShortCutRef(it) })
}

/** What the history page collects while it is started. */
suspend fun historyLifecycleBody(fragment: HistoryShortCutFragment) = HistoryShortCutCollector(fragment).invoke()

/** Shows the link categories on the link page. */
fun linkShortCutCollector(fragment: LinkShortCutFragment) = FlowCollector<List<ShortCutUIData>> { categories ->
    fragment.adapter.submitList(categories)
}

/** What the link page collects while it is started. */
suspend fun linkShortCutLifecycleBody(fragment: LinkShortCutFragment) = LinkShortCutCollector(fragment).invoke()

/** Shows the links of the category page's own category ([ItemLinkShortCutFragment.itemId]). */
fun itemLinkCollector(fragment: ItemLinkShortCutFragment) = FlowCollector<List<ShortCutUIData>> { categories ->
    val links = categories.firstOrNull { it.category.id == fragment.itemId }?.shortCutList.orEmpty()
    // If no category matches or its list is null, the page is empty. items is refilled with the
    // same links the adapter gets, so both stay in step.
    fragment.items.clear()
    fragment.items.addAll(links)
    fragment.adapter.setList(links)
}

/** What a category page collects while it is started. */
suspend fun itemLinkLifecycleBody(fragment: ItemLinkShortCutFragment) = ItemLinkShortCutCollector(fragment).invoke()

/** One tab and one category page a category, over the pager of the all-categories page. */
fun linkShortCutAllCollector(fragment: LinkShortCutAllFragment) = FlowCollector<List<ShortCutUIData>> { categories ->
    @Suppress("UNCHECKED_CAST")
    val items = fragment.items as ArrayList<CategoryData>
    val shown = categories.map { it.category }
    // Lists are compared element by element. An unchanged emission neither refreshes the pages nor
    // touches the tabs.
    if (shown == items) return@FlowCollector
    items.clear()
    items.addAll(shown)
    val pager = fragment.binding.viewPagerLinkShortCutAll
    val adapter = pager.adapter
    // Once an adapter exists, a refresh is enough, because the mediator attached below already
    // follows adapter changes.
    if (adapter != null) {
        adapter.notifyDataSetChanged()
        return@FlowCollector
    }
    pager.adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount() = items.size
        // Category ids serve as stable ids, so pages are kept or dropped by category when the list
        // changes. containsItem must agree with getItemId.
        override fun getItemId(position: Int) = items[position].id.toLong()
        override fun containsItem(itemId: Long) = items.any { it.id.toLong() == itemId }
        override fun createFragment(position: Int): Fragment =
            ItemLinkShortCutFragment().apply { arguments = Bundle().apply { putInt("id", items[position].id) } }
    }
    // attach runs once, with the first adapter. Each tab's label is read from items when that tab
    // is created.
    TabLayoutMediator(fragment.binding.tabLinkShortCutAll, pager) { tab, position -> tab.text = items[position].name }.attach()
}

/** What the all-categories page collects while it is started. */
suspend fun linkShortCutAllLifecycleBody(fragment: LinkShortCutAllFragment) = LinkShortCutAllCollector(fragment).invoke()
