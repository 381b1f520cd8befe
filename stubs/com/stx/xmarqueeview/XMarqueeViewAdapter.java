// Stand-in for XMarqueeViewAdapter of XMarqueeView (com.stx.xmarqueeview, JitPack only): the items
// of a marquee, their views made and bound by the subclass.
package com.stx.xmarqueeview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class XMarqueeViewAdapter<T> {
    /** The items shown. */
    public List<T> items;
    /** The marquee showing them, once set. */
    public XMarqueeView view;

    public XMarqueeViewAdapter(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View view, int position);

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
