/*
 * Shows files in six tabbed pages backed by ApplicationFilesPagerAdapter, titled from the
 * launching intent's "title" extra. Taps on files go to onItemClicked, and the pages use the
 * activity's own selection listener. onEditActionsReady bumps the view model's refreshCounter,
 * which feeds its sortOrder flow, so collectors of that flow see a fresh emission.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.app;

import app.dispatch.CallbackDispatcher;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.databinding.ActivityFileListBinding;
import com.mivovex.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity;
import com.mivovex.android.rocketbrowser.ui.explorer.ImagePreviewActivity;
import com.mivovex.android.rocketbrowser.views.SkinTabLayout;
import com.google.android.material.tabs.TabLayoutMediator;


import app.browser.actions.ViewModelCreator;

import files.FileItem;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.explorer.files.ApplicationFilesLambda;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import operators.AdLogUtil;

import app.dialog.SkinAndCacheFunction;

import util.DialogUtils;

public final class ApplicationFilesActivity extends BaseExplorerEditableActivity<ActivityFileListBinding> {
    
    
    public ApplicationFilesPagerAdapter pagerAdapter;
    
    /**
     * NONE skips locking, so this must only be read on the main thread; the view model is built
     * through ViewModelCreator.
     */
    public final Lazy viewModel = c_2.A(LazyThreadSafetyMode.NONE, new ViewModelCreator(this, new ApplicationFilesLambda(this, 1), 9));
    
    public static final int defaultTab = 0;
    
    @Override
    public void onCreate(Bundle bundle) {
        // After the base setup, the next line reads the lazy value so the view model exists from
        // onCreate on, rather than from first use.
        super.onCreate(bundle);
        ((ApplicationFilesViewModel)this.viewModel.getValue()).getClass();
    }
    
    @Override
    public void initViews() {
        ((ActivityFileListBinding)getBinding()).titleBar.setTitle(getIntent().getStringExtra("title"));
        e.R(((ActivityFileListBinding)getBinding()).titleBar.addLeftBackImageButton(), new CallbackDispatcher(this, 16));
        // The pager adapter must be set before TabLayoutMediator.attach, which needs it to create
        // the tabs.
        this.pagerAdapter = new ApplicationFilesPagerAdapter(this);
        ((ActivityFileListBinding)getBinding()).viewPager.setAdapter(this.pagerAdapter);
        SkinTabLayout tabLayout = ((ActivityFileListBinding)getBinding()).tabLayout;
        ViewPager2 viewPager2 = ((ActivityFileListBinding)getBinding()).viewPager;
        androidx.constraintlayout.core.state.a_2 tabConfigurationStrategy = new androidx.constraintlayout.core.state.a_2(this, 10);
        new TabLayoutMediator(tabLayout, viewPager2, tabConfigurationStrategy).attach();
        SkinTabLayout tabLayout2 = ((ActivityFileListBinding)getBinding()).tabLayout;
        e.l(tabLayout2, "tabLayout");
        AdLogUtil.applyToTabs(tabLayout2, SkinAndCacheFunction.INIT_NINE);
    }
    
    @Override
    public void onEditActionsReady() {
        MutableStateFlow mutableState = ((ApplicationFilesViewModel)this.viewModel.getValue()).refreshCounter;
        // Atomically increment the refresh counter
        Object value;
        // compareAndSet fails if another writer changed the value after it was read, so the loop
        // re-reads and retries; a value of 3 ends as 4 even under contention.
        do {
            value = mutableState.getValue();
        } while (!mutableState.compareAndSet(value, ((Number)value).intValue() + 1));
    }
    
    
    @Override
    public void onItemClicked(FileItem fileItem) {
        e.m(fileItem, "fileItem");
        // Busy items ignore taps.
        if (fileItem.isBusy()) {
            return;
        }
        // Visible items go to the image preview together with the view model's imageFiles list and
        // the tapped item.
        if (fileItem.isVisible()) {
            DialogUtils previewState = ImagePreviewActivity.previewState;
            previewState.bindFileList(this, ((ApplicationFilesViewModel)this.viewModel.getValue()).imageFiles, fileItem);
             return;
        }
        // Any other item opens itself, with an ApplicationFilesLambda bound to this activity as
        // the callback.
        fileItem.open(this, new ApplicationFilesLambda(this, 0));
    }
    
    /** The pages' list listener: the screen's own (taps here, selection in its edit mode). */
    public callbacks.AdapterCallback getFileItemCallback() {
        return selectionListener;
    }

    @Override
    public ViewBinding createBinding() {
        return ActivityFileListBinding.inflate(getLayoutInflater());
    }

}
