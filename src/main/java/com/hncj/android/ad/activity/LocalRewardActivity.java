package com.hncj.android.ad.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ads.adapter.DispatchRunnable2;

/**
 * The house (local) reward ad's screen. Its picture runs along the bottom: the url in the extra
 * "bottomImage", loaded with Glide (DispatchRunnable2 kind 15) once the view is laid out.
 */
public class LocalRewardActivity extends Activity {
    public static final String EXTRA_BOTTOM_IMAGE = "bottomImage";

    public ImageView bottomImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        bottomImageView = new ImageView(this);
        bottomImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 120 dp in pixels, e.g. 360 px at density 3; the cast drops any fraction.
        int height = (int) (120 * getResources().getDisplayMetrics().density);
        root.addView(bottomImageView, new FrameLayout.LayoutParams(-1, height, Gravity.BOTTOM));
        setContentView(root);
        String url = getIntent().getStringExtra(EXTRA_BOTTOM_IMAGE);
        // post runs after the first layout, so the view has its size when the load starts. Without
        // the extra the bottom stays black.
        if (url != null) bottomImageView.post(new DispatchRunnable2(15, url, this));
    }
}
