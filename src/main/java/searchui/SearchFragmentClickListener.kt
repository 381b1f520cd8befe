/*
 * Dispatches SearchFragment events by switch value. invoke(Any?) treats value 9 as choosing a
 * search engine and casts every other input to a View. View actions leave history edit mode,
 * submit an empty query, pop the back stack or open a bottom sheet of search engines. Opening the
 * sheet wires each sheet row back to a new listener with switch 9, so picking a row ends in
 * selectSearchEngine.
 */
package searchui

import app.dialog.BottomSheetDismissHandler
import app.dialog.DismissListener
import app.dialog.ItemClickListener
import app.dialog.SearchEngineSheet
import android.view.View
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import com.csyzmkj.csbrowser.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import model.SearchEngine
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemModel

class SearchFragmentClickListener(
    @JvmField val searchFragment: SearchFragment,
    @JvmField val switch: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // For any switch other than 9, p1 must be a View, or the cast throws.
        when (switch) {
            9 -> {
                // A null argument is ignored; a non-null value that is not a SearchEngine makes
                // the cast throw.
                val engine = p1 as SearchEngine? ?: return
                searchFragment.searchViewModel.selectSearchEngine(engine.id)
            }

            else -> invoke(p1 as View)
        }
    }

    fun invoke(view: View) {
        when (switch) {
            0 -> searchFragment.searchHistorySectionAdapter.setEditMode(false)

            1 -> {
                // Null text counts as length 0, so the query is submitted only when the field
                // holds at least one character.
                if (searchFragment.binding.editSearch.text?.length ?: 0 > 0) {
                    searchFragment.submitSearch("")
                }
            }

            3 -> {
                searchFragment.parentFragmentManager.popBackStackImmediate()
            }

            // Runs in the view's lifecycle scope, so the loading and the sheet setup are cancelled
            // if the view is destroyed first.
            10 -> searchFragment.viewLifecycleOwner.lifecycleScope.launch {
                val context = searchFragment.requireContext()
                val model = searchFragment.searchViewModel
                // Suspends until the engines load, so the sheet is built from the full list.
                val engines = model.loadSearchEngines()
                val onSelect = SearchFragmentClickListener(searchFragment, 9)
                val onDismiss = AppServiceFactory.NO_OP_1
                // This is -1 when no engine is marked selected.
                val selectedIndex = engines.indexOfFirst { it.selected }

                val binding = SearchEngineSheet.inflateCancelBinding(context)
                val builder = QMUIBottomSheet.BottomListSheetBuilder(context, true)
                builder.setNeedRightMark(true)
                builder.setCheckedIndex(selectedIndex)
                builder.setSkinManager(QMUISkinManager.defaultInstance(context))
                builder.setTitle(context.resources.getText(R.string.text_search_engine))
                for (engine in engines) {
                    // An engine id missing from engineIcons gets the default engine icon.
                    val icon = SearchEngineSheet.engineIcons.get(engine.id, R.drawable.icon_engine_default)
                    // The engine id is stored as a string tag on the row.
                    val item = QMUIBottomSheetListItemModel(engine.name, engine.id.toString())
                    item.image(icon)
                    builder.addItem(item)
                }
                builder.addContentFooterView(binding.root)
                // Both the engine list and the switch-9 listener are passed, so a tapped row can
                // be paired with its SearchEngine.
                builder.setOnSheetItemClickListener(ItemClickListener(onSelect, engines, 1))
                builder.setOnBottomDialogDismissListener(DismissListener(onDismiss, 1))
                val sheet = builder.build()
                // The cancel button in the footer is given a handler that holds the built sheet.
                com.bumptech.glide.e.R(binding.btnCancel, BottomSheetDismissHandler(sheet, 4))
                sheet.show()
            }

            else -> {
                // Every switch value without its own branch, such as 2, both leaves edit mode and
                // dismisses any snackbar that is showing.
                searchFragment.searchHistorySectionAdapter.setEditMode(false)

                searchFragment.snackbar?.dismiss()
            }
        }
    }
}
