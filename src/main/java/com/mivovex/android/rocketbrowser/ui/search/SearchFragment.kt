/*
 * Runs the search screen: an input field, a search button, and a list that joins the history and
 * recommendation sections. When opened from a page, that page's entry sits on top of the list;
 * when opened from home, a URL found on the clipboard can sit on top instead. The starting keyword
 * and the fromHome flag come from the fragment arguments, and the host activity must be a
 * BrowserDelegate. onViewCreated builds the adapters and starts observeUi, which feeds view-model
 * flows into the list while the view lives, and onResume then adds or drops the clipboard row. A
 * submitted query is recorded unless privacy mode is on, then handed to BrowserActivity as an
 * intent.
 */
package com.mivovex.android.rocketbrowser.ui.search

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import arguments.ArgumentDelegate
import search.history.FragmentHolder
import search.history.SearchFragmentHost
import search.history.SearchResultHost
import com.mivovex.android.rocketbrowser.databinding.FragmentSearchBinding
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.search.adapter.CurrentUrlAdapter
import com.mivovex.android.rocketbrowser.ui.search.adapter.SearchClipboardAdapter
import com.mivovex.android.rocketbrowser.ui.search.adapter.SearchHistorySectionAdapter
import com.mivovex.android.rocketbrowser.ui.search.adapter.SearchRecommendSectionAdapter
import com.csyzmkj.csbrowser.R
import com.google.android.material.snackbar.Snackbar
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import delegates.BrowserDelegate
import keyboard.KeyboardHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import app.dialog.SearchEngineSheet
import searchui.SearchHistoryCollector
import listeners.EditorActionHandler
import listeners.TextChangeWatcher
import logging.LogConfig
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import searchui.SearchFragmentClickListener as SearchInputClickListener
import searchui.SearchInputHolder
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener as BottomSheetItemListener

/**
 * Picks made in a QMUI bottom sheet arrive through the onClick override below.
 */
class SearchFragment : Fragment(), BottomSheetItemListener,SearchFragmentHost,
    SearchResultHost,
    FragmentHolder {
    /**
     * Set in onCreateView and kept after onDestroyView, so it must only be used while a view
     * exists.
     */
    lateinit var binding: FragmentSearchBinding
    private lateinit var browserDelegate: BrowserDelegate
    private lateinit var searchRecommendAdapter: SearchRecommendSectionAdapter
    lateinit var searchHistorySectionAdapter: SearchHistorySectionAdapter
    private lateinit var concatAdapter: ConcatAdapter
    var snackbar: Snackbar? = null
    /**
     * Read from the fragment arguments; it is the initial input text and, when not opened from
     * home, the current page's URL.
     */
    private val searchKeyword : String by ArgumentDelegate
    val searchViewModel: SearchViewModel by viewModel()
    val interstitialAdViewModel: InterstitialAdViewModel by activityViewModel()
    /**
     * Chooses between the clipboard row and the current-page row, and is also sent as
     * RBClearHistory when a search opens the browser.
     */
    private val fromHome : Boolean by ArgumentDelegate
    val browserViewModel: BrowserViewModel by activityViewModel()
    private lateinit var searchClipboardAdapter: SearchClipboardAdapter

    private lateinit var currentUrlAdapter: CurrentUrlAdapter
    /**
     * Built with this fragment and passed to the clipboard adapter in place of the fragment
     * itself.
     */
    private val uiDelegate = SearchInputHolder(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time so that later code can use browserDelegate without checks.
        browserDelegate = (context as? BrowserDelegate)
            ?: throw IllegalStateException("activity must implement BrowserDelegate")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Initialize ViewBinding
        binding = FragmentSearchBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so a shown snackbar does not outlive the view it was anchored to.
        snackbar?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The isInitialized check skips this until onViewCreated has built the adapters; only
        // screens opened from home get the clipboard row.
        if (this::searchClipboardAdapter.isInitialized && fromHome) {
            LogConfig.debug("SearchFragment", "onPrimaryClipChanged")
            // Only a URL on the clipboard is offered as a suggestion
            val primaryClip = (clipboardService() as ClipboardManager).primaryClip
            val clipText = if (primaryClip != null && primaryClip.itemCount > 0) primaryClip.getItemAt(0).text else null
            // For example, a URL on the clipboard is kept, while two plain words fail the pattern
            // and become an empty string, which removes the row below.
            val clipboardContent: CharSequence =
                if (clipText != null && Patterns.WEB_URL.matcher(clipText).matches()) clipText else ""
            if (clipboardContent.isBlank()) {
                concatAdapter.removeAdapter(searchClipboardAdapter)
            } else {
                // The row goes above every other section; its text is reset and redrawn only when
                // the clipboard content differs from what it already shows.
                concatAdapter.addAdapter(0, searchClipboardAdapter)
                if (searchClipboardAdapter.clipboardText != clipboardContent) {
                    searchClipboardAdapter.clipboardText = clipboardContent
                    searchClipboardAdapter.notifyItemChanged(0)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editSearch.setText(searchKeyword)
        binding.editSearch.addTextChangedListener(TextChangeWatcher(this, 2))
        binding.root.findViewById<View>(R.id.layout_cancel)?.safeClickEffectListener(SearchInputClickListener(this, 0))
        binding.editSearch.text?.length
        binding.editSearch.requestFocus()
        // Focus search field and show keyboard
        KeyboardHelper.focusAndShowKeyboard(binding.editSearch, 300)
        binding.btnSearch.safeClickEffectListener(SearchInputClickListener(this, 1))
        binding.root.findViewById<View>(R.id.back_any)?.safeClickEffectListener(SearchInputClickListener(this, 3))
        binding.editSearch.setOnEditorActionListener(EditorActionHandler(this, 2))
        binding.imageSearchEngine.safeClickEffectListener(SearchInputClickListener(this, 10))
        currentUrlAdapter = CurrentUrlAdapter(this)
        searchClipboardAdapter = SearchClipboardAdapter(uiDelegate)
        searchHistorySectionAdapter = SearchHistorySectionAdapter(this)
        searchRecommendAdapter =  SearchRecommendSectionAdapter(this)
        // History first, then recommendations; the rows at index 0 are inserted ahead of both.
        concatAdapter = ConcatAdapter(
            searchHistorySectionAdapter, searchRecommendAdapter
        )
        // opened from a page, the page's title and address come first, with their copy button
        if (!fromHome) {
            currentUrlAdapter.url = searchKeyword
            // The title comes from the host's current tab and is empty when there is no tab or no
            // title.
            currentUrlAdapter.title = (browserDelegate as BrowserActivity).currentTab()?.titleFlow?.value ?: ""
            concatAdapter.addAdapter(0, currentUrlAdapter)
        }
        // Setup ConcatAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = concatAdapter
        // Tied to the view's lifecycle, so the collectors stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
           observeUi()
        }
    }
    fun submitSearch(text: String = "") {
        // An empty argument means the typed text is used, so the button and keyboard paths can
        // call this with no argument.
        val searchText = if (text.isEmpty()) binding.editSearch.text?.toString() else text
        // Whitespace-only input such as three spaces starts no search and only clears the field.
        if (searchText.isNullOrEmpty() || searchText.isNullOrBlank()) {
            binding.editSearch.text?.clear()
        } else {
            // In privacy mode the query is not recorded, but the browser is still opened.
            if (!browserViewModel.isPrivacyMode()) {
                val getOrCreateCategory = searchViewModel
                getOrCreateCategory.recordSearch(searchText)
            }
            openInBrowser(searchText)
        }
    }
    fun openInBrowser(query: String) {
        Intent(activity, BrowserActivity::class.java).let { intent ->
            intent.action = "RBSearch"
            intent.putExtra("query", query)
            intent.putExtra("RBOpenUrlInNewTab", false)
            // Opening from home asks the browser to clear history; opening from a page does not.
            intent.putExtra("RBClearHistory", fromHome)
            startActivity(intent)
            // The ad request follows the startActivity call.
            interstitialAdViewModel.showAd(true)
        }
    }

    override fun onClick(
        dialog: QMUIBottomSheet,
        itemView: View,
        position: Int,
        tag: String?
    ) {
        dialog.dismiss()
        // Tags that parse as integers select an engine, so tag "3" calls selectSearchEngine(3),
        // while a non-numeric tag other than CustomEngine does nothing; the sheet is dismissed in
        // every case.
        if (tag == "CustomEngine") {
        } else if (tag?.toIntOrNull() != null){
            val num = tag.toInt()
            searchViewModel.selectSearchEngine(num)
        }
    }

    /** The history, the recommendations and the engine's icon on the search bar, while the view lives. */
    private suspend fun observeUi() = coroutineScope {
        // The two launched collectors run beside the engine-icon collection, and coroutineScope
        // suspends until all of them end, which here means until the view scope is cancelled.
        launch { SearchHistoryCollector(this@SearchFragment).invoke(this) }
        launch { searchViewModel.recommendations.collect { searchRecommendAdapter.submit(it) } }
        searchViewModel.searchEngineId.collect {
            // An engine id with no entry in engineIcons falls back to the default engine icon.
            binding.imageSearchEngine.setImageResource(SearchEngineSheet.engineIcons.get(it, R.drawable.icon_engine_default))
        }
    }

    /**
     * The non-null assertion throws if the context returns no clipboard service.
     */
    private fun clipboardService(): Any = requireContext().getSystemService(Context.CLIPBOARD_SERVICE)!!

    private fun View.safeClickEffectListener(listener: (View) -> Unit) = com.bumptech.glide.e.R(this, listener)

    companion object
}
