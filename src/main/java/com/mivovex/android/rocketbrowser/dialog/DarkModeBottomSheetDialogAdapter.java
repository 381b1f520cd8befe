/*
 * A BaseQuickAdapter over plain strings, with every row inflated from item_dark_mode. convert sets
 * the row text and marks only the first row as selected. It then picks a light, dark or system
 * mode icon by position, from a theme attribute of the current QMUI skin theme. That drawable goes
 * to Coil's shared image loader, which fills the row's image view.
 */
package com.mivovex.android.rocketbrowser.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.e;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.csyzmkj.csbrowser.R;

import com.qmuiteam.qmui.skin.QMUISkinManager;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

public final class DarkModeBottomSheetDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    protected DarkModeBottomSheetDialogAdapter() {
        // The null second argument gives the adapter no starting rows from the constructor.
        super(R.layout.item_dark_mode, null);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, String str) {
        e.m(baseViewHolder, "holder");
        e.m(str, "item");
        // getViewOrNull returns null when the layout lacks an ID, so each view below is
        // null-checked and a missing view is skipped rather than crashing.
        View viewOrNull = baseViewHolder.getViewOrNull(R.id.cl_item_dark_mode_container);
        ImageView imageView = (ImageView) baseViewHolder.getViewOrNull(R.id.iv_item_dark_mode_icon);
        TextView textView = (TextView) baseViewHolder.getViewOrNull(R.id.tv_item_dark_mode_title);
        if (viewOrNull != null) {
            // Selection follows position alone: row 0 is always selected and other rows never,
            // whatever the string says.
            viewOrNull.setSelected(baseViewHolder.getBindingAdapterPosition() == 0);
        }
        if (textView != null) {
            textView.setText(str);
        }
        // pos is the 1-based position. Example: position 0 gives pos 1 and the light-mode icon;
        // position 1 gives pos 2 and the dark-mode icon. Any other pos, including 0 from
        // NO_POSITION (-1), gives the system-mode icon.
        int pos = baseViewHolder.getBindingAdapterPosition() + 1;
        if (pos == 1) {
            if (imageView != null) {
                // e.E gets the adapter's context, a skin attribute and the current theme. Its
                // drawable becomes the Coil request data with the image view as target, so the
                // image is set when the enqueued request runs, not straight away.
                Drawable drawableE = e.E(getContext(), R.attr.app_skin_dark_mode_light_mode, QMUISkinManager.defaultInstance(getContext()).getCurrentTheme());
                ImageLoader helper = Coil.imageLoader(imageView.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
                builder.data(drawableE);
                builder.target(imageView);
                ImageRequest request = builder.build();
                helper.enqueue(request);
            }
        } else if (pos != 2) {
            if (imageView != null) {
                Drawable drawableE = e.E(getContext(), R.attr.app_skin_dark_mode_system_mode, QMUISkinManager.defaultInstance(getContext()).getCurrentTheme());
                ImageLoader helper = Coil.imageLoader(imageView.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
                builder.data(drawableE);
                builder.target(imageView);
                ImageRequest request = builder.build();
                helper.enqueue(request);
            }
        } else if (imageView != null) {
            Drawable drawableE = e.E(getContext(), R.attr.app_skin_dark_mode_dark_mode, QMUISkinManager.defaultInstance(getContext()).getCurrentTheme());
            ImageLoader helper = Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(drawableE);
            builder.target(imageView);
            ImageRequest request = builder.build();
            helper.enqueue(request);
        }
    }
}
