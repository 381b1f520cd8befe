// Stand-in for XMarqueeView (com.stx.xmarqueeview, JitPack only, which no registry here serves): a
// view animator that shows its adapter's items one at a time, flipping to the next every 3 s.
package com.stx.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewAnimator;

public class XMarqueeView extends ViewAnimator {
    private static final long FLIP_INTERVAL = 3000;
    private XMarqueeViewAdapter adapter;
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                showNext();
                postDelayed(this, FLIP_INTERVAL);
            }
        }
    };

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    /** Shows [adapter]'s items; the adapter tells this view of its changes. */
    public void setAdapter(XMarqueeViewAdapter adapter) {
        this.adapter = adapter;
        adapter.view = this;
        a();
    }

    /** The adapter's items changed: one view per item, from the first, flipping while there are several. */
    public void a() {
        removeCallbacks(flip);
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View view = adapter.onCreateView(this);
            adapter.onBindView(this, view, i);
            addView(view);
        }
        if (getChildCount() > 1) {
            postDelayed(flip, FLIP_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }
}
