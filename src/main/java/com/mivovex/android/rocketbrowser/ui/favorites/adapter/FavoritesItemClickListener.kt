/*
 * Handles a tap on a favorite row. In checked mode it only toggles the row's checkbox; otherwise
 * it closes the hosting activity and opens the favorite's URL in BrowserActivity with the
 * RBRequestLoadAd extra set to true.
 */
package com.mivovex.android.rocketbrowser.ui.favorites.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesFragment
import entity.Favorite
import callback.FavoritesAdapterCallback

class FavoritesItemClickListener(
    private val checked: Boolean,
    private val holder: FavoritesAdapter.FavoritesItemViewHolder,
    private val fragment: FavoritesAdapterCallback,
    private val item: Favorite
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (checked) {
            holder.binding.checkbox.toggle()
        } else {
            holder.bindingAdapterPosition.let {
                // Throws ClassCastException if the callback is not a FavoritesFragment.
                with(fragment as FavoritesFragment) {
                    // 현재 액티비티 종료 후 브라우저 액티비티를 띄웁니다.
                    val fragmentActivity = requireActivity()

                    // finish only schedules the close, so the fragment is still attached and can
                    // start the next activity below.
                    fragmentActivity.finish()

                    Intent(activity, BrowserActivity::class.java).also { intent ->
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(item.url)
                        intent.putExtra("RBRequestLoadAd", true)
                        startActivity(intent)
                    }
                }
            }
        }
    }
}
