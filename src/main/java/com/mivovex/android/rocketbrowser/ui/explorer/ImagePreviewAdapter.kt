/*
 * Shows files as full pages in a pager, one whole image per page. Each page is a bare ImageView
 * that fills its parent, and binding hands the file's path to loadPreview, so a video shows one of
 * its frames and an unreadable file shows its kind's icon.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.ui.explorer.adapter.loadPreview
import files.FileItem

/** The image preview's pages: each image whole, on the full page. */
class ImagePreviewAdapter : ListAdapter<FileItem, ImagePreviewAdapter.Holder>(diff) {
    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        /**
         * FIT_CENTER keeps the whole picture visible, leaving borders where the shapes differ,
         * rather than cropping it to the page.
         */
        scaleType = ImageView.ScaleType.FIT_CENTER
    })

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.image.loadPreview(getItem(position).path)

    private companion object {
        val diff = object : DiffUtil.ItemCallback<FileItem>() {
            // Items pair up by equality. A paired item is rebound only when its date differs, so a
            // change in any other field leaves the old page on show.
            override fun areItemsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem == newItem
            override fun areContentsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem.date == newItem.date
        }
    }
}
