/*
 * Hosts the documents as tabs of a pager, one fragment per DocumentType. Each page gets its type
 * under "documentType". Each tab is labelled with that type's name, and both come from the same
 * entries list by position, so a tab and its page always match. Refreshing after an edit action
 * reaches every page through its view model's counter.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.c_2
import com.csyzmkj.csbrowser.R
import com.google.android.material.tabs.TabLayoutMediator
import com.hncj.android.filemanager.repository.FileRepository
import com.mivovex.android.rocketbrowser.databinding.ActivityFileListBinding
import com.mivovex.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import files.FileItem
import kotlinx.coroutines.flow.update

/** The documents, one page per [FileRepository.DocumentType], with the explorer's edit mode. */
class DocumentFilesActivity : BaseExplorerEditableActivity<ActivityFileListBinding>() {

    override fun createBinding(): ViewBinding = ActivityFileListBinding.inflate(layoutInflater)

    override fun initViews() {
        val binding = binding as ActivityFileListBinding
        // If the title extra is missing, the documents string is used instead.
        binding.titleBar.setTitle(intent.getStringExtra("title") ?: getString(R.string.explorer_documents))
        binding.titleBar.addLeftBackImageButton().setOnClickListener { finish() }
        val types = FileRepository.DocumentType.entries
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = types.size

            // FragmentStateAdapter may destroy and recreate pages, and the arguments bundle lets a
            // recreated page get its type back.
            override fun createFragment(position: Int): Fragment =
                DocumentFilesFragment().apply { arguments = bundleOf("documentType" to types[position]) }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = types[position].name }.attach()
    }

    /** After a copy, move or delete every page reads its documents again. */
    override fun onEditActionsReady() {
        // Only pages the fragment manager holds right now are refreshed. Adding one to
        // refreshTrigger always changes its value, which makes the view model load again.
        supportFragmentManager.fragments.filterIsInstance<DocumentFilesFragment>().forEach { page ->
            page.viewModel.refreshTrigger.update { it + 1 }
        }
    }

    override fun onItemClicked(explorerItem: FileItem) {
        explorerItem.open(this) { c_2.O(this, "无法打开该文件类型") }
    }
}
