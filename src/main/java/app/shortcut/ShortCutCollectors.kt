package app.shortcut

import com.mivovex.android.repository.uidata.ShortCutUIData
import com.mivovex.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.LinkShortCutFragment
import entity.LinkInfo
import kotlinx.coroutines.flow.FlowCollector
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
