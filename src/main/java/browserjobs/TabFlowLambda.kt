package browserjobs

import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * The tab view model's transformLatest bodies. Kinds 0-4 follow the tab at the index given: 0 its
 * title, 1 whether it shows a page (not its home page), 2 its icon, 3 its progress, 4 whether it can
 * go back; with no tab, null/false/0. Kind 5 passes the tab list on.
 */
class TabFlowLambda(private val kind: Int, private val viewModel: BrowserTabViewModel) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // The tab list needs no lookup; value is passed on as it is.
        if (kind == 5) {
            collector.emit(value)
            return
        }
        // For every kind but 5, value must be an Int, else ClassCastException.
        val tab = viewModel.getTab(value as Int)
        when (kind) {
            0 -> if (tab == null) collector.emit(null) else collector.emitAll(tab.titleFlow)
            // Maps each URL to a Boolean: true once it is non-blank, false for blank or null.
            1 -> if (tab == null) collector.emit(false) else collector.emitAll(tab.urlFlow.map { !it.isNullOrBlank() })
            2 -> if (tab == null) collector.emit(null) else collector.emitAll(tab.iconFlow)
            3 -> if (tab == null) collector.emit(0) else collector.emitAll(tab.progressFlow)
            else -> if (tab == null) collector.emit(false) else collector.emitAll(tab.canGoBackFlow)
        }
    }
}
