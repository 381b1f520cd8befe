package com.mivovex.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.c_2
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.NewLinkShortCutAdapter
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import entity.LinkItemData
import logging.LogConfig
import viewmodels.ViewModelLazyValue
import viewmodels.ViewModelStoreAccessor

/**
 * All link categories, each a paged grid of its links with dots under it; a link's add button adds it to the
 * shortcuts and, once the server took it, marks it added.
 */
class LinkShortCutNewFragment : Fragment() {
    lateinit var binding: FragmentRecyclerViewBinding
    val viewModel: Lazy<ShortCutViewModel> =
        c_2.A(LazyThreadSafetyMode.NONE, ViewModelLazyValue(this, ViewModelStoreAccessor(this, 26), 26))
    lateinit var adapter: NewLinkShortCutAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An added link does nothing; the others are added and marked once the server took them.
        adapter = NewLinkShortCutAdapter { item, onAdded -> if (!item.isAdded) addShortCut(item) { onAdded() } }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops below STARTED and restarts on the next start.
                viewModel.value.linkItems.collect { adapter.setList(it) }
            }
        }
    }

    /** Adds [item] to the shortcuts; [onAdded] runs when the server took it. */
    fun addShortCut(item: LinkItemData, onAdded: () -> Unit) {
        // In the view's scope: if the view is destroyed before the server answers, the coroutine
        // is cancelled and onAdded never runs.
        viewLifecycleOwner.lifecycleScope.launch {
            // The request runs on the IO dispatcher. Loading is ignored; only Success or Error is
            // acted on.
            when (val result = withContext(Dispatchers.IO) { viewModel.value.addItemLinkShortCut(item.id) }) {
                is Result.Success -> {
                    c_2.I(this@LinkShortCutNewFragment, "添加成功")
                    // Runs only on Success, after the message, so a link is marked added only once
                    // the server took it.
                    onAdded()
                }
                is Result.Error -> {
                    c_2.r(this@LinkShortCutNewFragment, "添加失败")
                    // The server's error message is logged alongside the on-screen notice.
                    LogConfig.log("error , " + result.error.errorMessage)
                }
                is Result.Loading -> {}
            }
        }
    }
}
