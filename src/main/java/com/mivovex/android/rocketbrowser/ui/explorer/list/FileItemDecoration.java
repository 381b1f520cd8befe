/*
 * Sets item spacing for the explorer list: items of view type 11 get horizontal insets by their
 * column within a four-column run, and every item gets the same top and bottom inset. Sizes are in
 * dp, multiplied by the display density to get pixels.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e;

import logging.LogConfig;

public final class FileItemDecoration extends RecyclerView.ItemDecoration {
    
    public final int spanCount;
    public final Context context;
    public final RecyclerView.Adapter adapter;
    
    public FileItemDecoration(Context context, RecyclerView.Adapter adapter) {
        e.m(context, "context");
        this.context = context;
        this.spanCount = 4;
        this.adapter = adapter;
    }
    
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        e.m(outRect, "outRect");
        e.m(view, "view");
        e.m(parent, "parent");
        e.m(state, "state");
        int adapterPosition = parent.getChildAdapterPosition(view);
        // -1 is RecyclerView.NO_POSITION, returned for a view with no current adapter position;
        // the rect is then left as passed in.
        if (adapterPosition == -1) {
            return;
        }
        LogConfig.log("FileItemDecoration", "recycler view state " + state + ", position " + adapterPosition);
        int itemViewType = adapter.getItemViewType(adapterPosition);
        if (itemViewType == 11) {
            // Find the first position of the run of grid items this item belongs to
            int position = adapterPosition;
            int firstPosition = position;
            // Columns are counted from the first item of the run, not from position 0, so items
            // placed before the run do not shift them.
            for (; -1 < position && adapter.getItemViewType(position) == 11; position--) {
                firstPosition = position;
            }
            // Example: in a run starting at position 3, position 9 is column (9 - 3) % 4 = 2,
            // which gets 4 dp left and 8 dp right; at density 2.0 that is 8 px and 16 px.
            int i5 = (adapterPosition - firstPosition) % spanCount;
            if (i5 == 0) {
                outRect.left = (int) (12 * context.getResources().getDisplayMetrics().density);
            } else if (i5 == 1) {
                outRect.left = (int) (8 * context.getResources().getDisplayMetrics().density);
                outRect.right = (int) (4 * context.getResources().getDisplayMetrics().density);
            } else if (i5 != 2) {
                // Reached only for column 3, since columns 0, 1 and 2 take the other branches.
                outRect.right = (int) (12 * context.getResources().getDisplayMetrics().density);
            } else {
                outRect.left = (int) (4 * context.getResources().getDisplayMetrics().density);
                outRect.right = (int) (8 * context.getResources().getDisplayMetrics().density);
            }
        }
        // Applied to all items, including those not of type 11.
        int density5 = (int) (4 * context.getResources().getDisplayMetrics().density);
        outRect.top = density5;
        outRect.bottom = density5;
    }
}
