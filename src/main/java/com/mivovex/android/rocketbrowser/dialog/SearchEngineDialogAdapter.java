/*
 * Fills one shared row layout for three kinds of list entry: search engines, user agents and a
 * title entry. convert first hides the icon, title and name views. It then shows and fills only
 * the views that the entry's type uses and sets the background's selected state. Engine icons are
 * looked up in SearchEngineSheet.engineIcons and loaded through Coil.
 */
package com.mivovex.android.rocketbrowser.dialog;

import app.dialog.SearchEngineSheet;
import dialog.SearchEngineTitleItem;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.e;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.csyzmkj.csbrowser.R;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import model.SearchEngineItem;
import useragent.UserAgentItem;


public final class SearchEngineDialogAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * Compared with the row's layout position only for SearchEngineTitleItem rows. It starts at 0,
     * so a title entry at the first position shows as selected until the value changes.
     */
    public int selectedPosition;

    public SearchEngineDialogAdapter() {
        // Every row uses item_search_engine; passing null for the data starts the adapter with an
        // empty list.
        super(R.layout.item_search_engine, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        e.m(baseViewHolder, "holder");
        e.m(obj, "item");
        // These lookups return null when the layout lacks a view, so every use below is
        // null-checked.
        View viewOrNull = baseViewHolder.getViewOrNull(R.id.bg);
        ImageView imageView = (ImageView) baseViewHolder.getViewOrNull(R.id.icon);
        TextView textView = (TextView) baseViewHolder.getViewOrNull(R.id.title);
        TextView textView2 = (TextView) baseViewHolder.getViewOrNull(R.id.name);
        // 8 is View.GONE: a recycled row hides every view first, then each kind shows its own.
        for (View view : new View[]{imageView, textView, textView2}) {
            if (view != null) {
                view.setVisibility(8);
            }
        }
        // An entry of any other type ends with all three views hidden, and the background keeps
        // the selected state from the row's previous use.
        if (obj instanceof SearchEngineItem) {
            if (imageView != null) {
                // 0 is View.VISIBLE.
                imageView.setVisibility(0);
            }
            if (textView != null) {
                textView.setVisibility(0);
            }
            if (viewOrNull != null) {
                viewOrNull.setSelected(((SearchEngineItem) obj).selected);
            }
            if (imageView != null) {
                SparseIntArray iconMap = SearchEngineSheet.engineIcons;
                int iconId = ((SearchEngineItem) obj).iconId;
                int fallbackIcon = R.drawable.icon_search;
                ImageLoader imageClient = Coil.imageLoader(imageView.getContext());
                ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
                // SparseIntArray.get returns icon_search when engineIcons has no entry for iconId,
                // and the resulting drawable id becomes the request data.
                requestBuilder.data(Integer.valueOf(SearchEngineSheet.engineIcons.get(iconId, fallbackIcon)));
                requestBuilder.target(imageView);
                // Coil's loader for the view's context queues the request, which sets the image on
                // the icon view once it loads.
                imageClient.enqueue(requestBuilder.build());
            }
            if (textView != null) {
                textView.setText(((SearchEngineItem) obj).title);
            }
        } else if (obj instanceof UserAgentItem) {
            if (textView2 != null) {
                textView2.setVisibility(0);
            }
            if (viewOrNull != null) {
                // Selection is shown on both the background and the name text.
                viewOrNull.setSelected(((UserAgentItem) obj).selected);
            }
            if (textView2 != null) {
                textView2.setText(((UserAgentItem) obj).name);
            }
            if (textView2 != null) {
                textView2.setSelected(((UserAgentItem) obj).selected);
            }
        } else if (obj instanceof SearchEngineTitleItem) {
            if (textView != null) {
                textView.setVisibility(0);
            }
            if (viewOrNull != null) {
                // Unlike the other kinds, selection here comes from selectedPosition, not from a
                // field of the item.
                viewOrNull.setSelected(this.selectedPosition == baseViewHolder.getLayoutPosition());
            }
            if (textView != null) {
                // The title view is made visible, but its text is cleared.
                textView.setText(null);
            }
        }
    }
}
