/*
 * Shows the open tabs as previews in a recycler view. Its layout is a carousel, a reversed
 * vertical list or a reversed two-column grid, chosen from a stored item style. The host activity
 * must implement PreviewTabItemCallback and TabController: onAttach casts to both and throws
 * otherwise, and the callback is handed to the adapter. Each button gets a TabPreviewClickHandler
 * carrying this fragment and its own index. After the recycler is set up, a TabPreviewLauncher is
 * passed to e.O with the view lifecycle scope. The browser view model is loaded lazily through
 * ActivityViewModelLoader and read through the companion accessor.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actions.ActivityViewModelLoader
import app.browser.actions.FragmentActivityProvider
import app.browser.actions.TabPreviewClickHandler
import app.browser.actions.TabPreviewLauncher
import com.bumptech.glide.e
import com.bumptech.glide.f
import com.mivovex.android.rocketbrowser.databinding.LayoutTabPreviewBinding
import com.mivovex.android.rocketbrowser.ui.browser.adapter.TabPreviewAdapter
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.csyzmkj.csbrowser.R
import com.mig35.carousellayoutmanager.CarouselLayoutManager
import controller.TabController
import kotlin.jvm.internal.k_2
import settings.ThemeSettings
import app.common.MmkvStoreKt
import tabpreview.PreviewTabItemCallback

class TabPreviewFragment : Fragment() {
    // init late fields
    lateinit var previewTabItemCallback: PreviewTabItemCallback
    lateinit var tabController: TabController
    lateinit var previewBinding: LayoutTabPreviewBinding
    lateinit var tabPreviewAdapter: TabPreviewAdapter
    /**
     * LazyThreadSafetyMode.NONE adds no locking, so this and browserViewModelLazy must be first
     * read on a single thread; the loaders differ only by the index 7 or 8.
     */
    val secondaryViewModelLazy = lazy(LazyThreadSafetyMode.NONE,
        ActivityViewModelLoader(this, FragmentActivityProvider(this, 7), 7))

    // init view models
    private val browserViewModelLazy = lazy(LazyThreadSafetyMode.NONE,
        ActivityViewModelLoader(this, FragmentActivityProvider(this, 8), 8))

    // companion object
    companion object {
        @JvmStatic
        fun getBrowserViewModel(browserTabFragment: TabPreviewFragment): BrowserViewModel {
            // The first read runs the loader; a loaded object of another type makes this cast
            // throw ClassCastException.
            return browserTabFragment.browserViewModelLazy.value as BrowserViewModel
        }
    }

    val browserViewModel: BrowserViewModel get() = getBrowserViewModel(this)

    // core override methods
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts run in onAttach, so the callback is ready before onViewCreated passes it to
        // the adapter.
        previewTabItemCallback = context as? PreviewTabItemCallback
            ?: throw IllegalStateException("activity must implement TabPreviewAdapter.PreviewTabItemCallback")
        tabController = context as? TabController
            ?: throw IllegalStateException("activity must implement TabController")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        previewBinding = LayoutTabPreviewBinding.inflate(inflater, container, false)
        return previewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Handler indices used here are 0, 1, 2, 3, 5, 6 and 7; each button maps to one index.
        e.R(previewBinding.btnCloseAll, TabPreviewClickHandler(this,0))
        e.R(previewBinding.btnPrivacyBrowse, TabPreviewClickHandler(this,1))
        e.R(previewBinding.btnNewTab, TabPreviewClickHandler(this,2))
        e.R(previewBinding.btnReturn, TabPreviewClickHandler(this,3))
        e.R(previewBinding.btnSwitchStyle, TabPreviewClickHandler(this,5))
        // privacy mode "no" button
        view.findViewById<View>(R.id.privacy_mode_no_shape_any)?.let {
            e.R(it, TabPreviewClickHandler(this, 6))
        }
        // privacy mode "yes" button
        view.findViewById<View>(R.id.privacy_mode_yes_shape_any)?.let {
            e.R(it, TabPreviewClickHandler(this, 7))
        }

        tabPreviewAdapter = TabPreviewAdapter(previewTabItemCallback)
        initRecycler()
        // Called after initRecycler, so tabPreviewAdapter is already set when the launcher is
        // created.
        e.O(viewLifecycleOwner.lifecycleScope, null, 0, TabPreviewLauncher(this, null), 3)
    }

    // helpers
    val itemStyleKey = "ItemStyle"
    fun initRecycler() {

        // The stored value under "ItemStyle" must be an Int or this cast throws; it picks both the
        // adapter style and the layout manager below.
        val value: Int = MmkvStoreKt.getValue(1,itemStyleKey) as Int
        // built but not attached to the recycler view
        val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // Even adapter positions get 14 right and 6 left, odd ones the mirror; position 5
                // gives 5 % 2 = 1, so left 14 and right 6.
                val column = parent.getChildAdapterPosition(view) % 2
                if(column == 0){
                    outRect.right = k_2.o(this@TabPreviewFragment, 14)
                    outRect.left =  k_2.o(this@TabPreviewFragment, 6)
                }else{
                    outRect.left = k_2.o(this@TabPreviewFragment, 14)
                    outRect.right =  k_2.o(this@TabPreviewFragment, 6)
                }
                outRect.bottom = k_2.o(this@TabPreviewFragment, 12)
            }
        }

        previewBinding.previewTabRecyclerView.apply {
            removeAllViews() // clear children
            adapter = tabPreviewAdapter
            // The style is set before notifyDataSetChanged so every rebound item uses the new
            // style.
            tabPreviewAdapter.itemStyle = value
            tabPreviewAdapter.notifyDataSetChanged()

            // 0 selects the carousel, 2 a vertical list with reverseLayout true, and any other
            // value, such as 1, a two-column vertical grid that is also reversed.
            when(value) {
                0 -> {
                    layoutManager = CarouselLayoutManager()
                }
                2 -> {
                    layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,true)
                }
                else ->{
                    layoutManager = GridLayoutManager(requireContext(),2, GridLayoutManager.VERTICAL,true)
                }
            }
        }
    }
    fun updateSystemBars() {
        // themeMode 2 sends the host activity to f.F and any other mode to f.G; requireActivity
        // throws if the fragment is detached.
        if( ThemeSettings.getInstance(requireContext()).themeMode == 2){
            f.F(requireActivity());
        }else{
            f.G(requireActivity());
        }
    }
}
