/*
 * Pages through the images in the static previewItems list, opening at the entry that matches the
 * static currentItem; both are read from static fields, so they have to be set before this
 * activity is created. onCreate inflates the layout by hand and finds the starting index. It then
 * sets the adapter and a page callback that writes "position/count" into the top bar, and gives
 * the adapter the list. onDestroy empties both statics unless the activity is only being
 * recreated.
 */
package com.mivovex.android.rocketbrowser.ui.explorer;

import app.dispatch.CallbackDispatcher;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.a_2;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.e;
import com.bumptech.glide.f;
import com.mivovex.android.rocketbrowser.databinding.ActivityImagePreviewBinding;
import com.mivovex.android.rocketbrowser.ui.BaseActivity;
import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;


import util.DialogUtils;

import files.FileItem;

import java.util.ArrayList;
import java.util.Iterator;

public final class ImagePreviewActivity extends BaseActivity {
    /**
     * Static, so the value outlives the screen that sets it and stays alive until a final
     * onDestroy clears it.
     */
    public static FileItem currentItem;
    public static final DialogUtils previewState = new DialogUtils();
    public static final ArrayList previewItems = new ArrayList();
    public ImagePreviewAdapter adapter;
    public ActivityImagePreviewBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f.F(this);
        View inflate = getLayoutInflater().inflate(R.layout.activity_image_preview, null, false);
        // i holds the ID being looked up, so the exception at the end names whichever view was
        // missing.
        int i = R.id.top_bar;
        QMUITopBarLayout qMUITopBarLayout = (QMUITopBarLayout) ViewBindings.findChildViewById(inflate, R.id.top_bar);
        if (qMUITopBarLayout != null) {
            i = R.id.view_pager;
            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(inflate, R.id.view_pager);
            if (viewPager2 != null) {
                this.binding = new ActivityImagePreviewBinding((ConstraintLayout) inflate, qMUITopBarLayout, viewPager2);
                setContentView(inflate);
                ArrayList arrayList = previewItems;
                Iterator it2 = arrayList.iterator();
                // i2 counts the entries passed. It stops at the first entry for which e.c holds
                // against currentItem's path, or becomes -1 when the list runs out, which includes
                // an empty list.
                int i2 = 0;
                while (true) {
                    boolean hasNext = it2.hasNext();
                    if (!hasNext) {
                        i2 = -1;
                        break;
                    }
                    FileItem explorerItem = (FileItem) it2.next();
                    // A null currentItem is passed on as a null path rather than dereferenced.
                    FileItem explorerItem2 = currentItem;
                    if (e.c(explorerItem.path, explorerItem2 != null ? explorerItem2.path : null)) {
                        break;
                    } else {
                        i2++;
                    }
                }
                ActivityImagePreviewBinding activityImagePreviewBinding = this.binding;
                if (activityImagePreviewBinding == null) {
                    e.b0("binding");
                    throw null;
                }
                e.R(activityImagePreviewBinding.topBar.addLeftBackImageButton(), new CallbackDispatcher(this, 11));
                ImagePreviewAdapter imagePreviewAdapter = new ImagePreviewAdapter();
                this.adapter = imagePreviewAdapter;
                ActivityImagePreviewBinding activityImagePreviewBinding2 = this.binding;
                if (activityImagePreviewBinding2 == null) {
                    e.b0("binding");
                    throw null;
                }
                activityImagePreviewBinding2.viewPager.setAdapter(imagePreviewAdapter);
                ActivityImagePreviewBinding activityImagePreviewBinding3 = this.binding;
                if (activityImagePreviewBinding3 == null) {
                    e.b0("binding");
                    throw null;
                }
                activityImagePreviewBinding3.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
                    public final void onPageSelected(int position) {
                        ActivityImagePreviewBinding activityImagePreviewBinding4 = ImagePreviewActivity.this.binding;
                        if (activityImagePreviewBinding4 == null) {
                            e.b0("binding");
                            throw null;
                        }
                        // Position is zero-based, so the first of five images shows 1/5; the count
                        // is read from the static list each time the page changes.
                        activityImagePreviewBinding4.topBar.setTitle((position + 1) + "/" + arrayList.size());
                    }
                });
                ActivityImagePreviewBinding activityImagePreviewBinding4 = this.binding;
                if (activityImagePreviewBinding4 == null) {
                    e.b0("binding");
                    throw null;
                }
                // post queues the runnable on the view pager, so it runs after onCreate returns
                // and after submitList below, carrying the start index i2 found above.
                activityImagePreviewBinding4.viewPager.post(new a_2(this, i2, 1));
                ImagePreviewAdapter imagePreviewAdapter2 = this.adapter;
                if (imagePreviewAdapter2 != null) {
                    // The adapter is given the static list object itself, not a copy.
                    imagePreviewAdapter2.submitList(arrayList);
                    return;
                } else {
                    e.b0("adapter");
                    throw null;
                }
            }
        }
        // Reached only when the top bar or the view pager is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A rotation recreates the screen, which shows the same list again.
        if (isChangingConfigurations()) {
            return;
        }
        // After a final destroy both statics are emptied, so the next preview starts without this
        // list and the FileItems are no longer held.
        previewItems.clear();
        currentItem = null;
    }
}
