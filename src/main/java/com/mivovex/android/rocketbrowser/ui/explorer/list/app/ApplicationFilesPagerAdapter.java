/*
 * Supplies one ApplicationFilesFragment per tab of the file pager, telling each which tab it shows
 * through its position argument. The six titles and the item count of 6 must stay in step.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bumptech.glide.e;

import kotlin.reflect.KProperty;

public final class ApplicationFilesPagerAdapter extends FragmentStateAdapter {
    
    public static final String[] TAB_TITLES = {"全部", "图片", "视频", "音频", "文档", "其他"};
    
    public ApplicationFilesPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        e.m(fragmentActivity, "fragmentActivity");
    }
    
    @Override
    public Fragment createFragment(int position) {
        ApplicationFilesFragment.Companion.getClass();
        // FragmentStateAdapter expects a new fragment from each call, since it saves and restores
        // page state itself.
        ApplicationFilesFragment fragment = new ApplicationFilesFragment();
        KProperty property = ApplicationFilesFragment.delegatedProperties[0];
        Integer tabPosition = position;
        // The tab position, 0 to 5, is written through the delegated positionArgument property,
        // whose metadata is entry 0 of delegatedProperties.
        fragment.positionArgument.setValue(fragment, property, tabPosition);
        return fragment;
    }
    
    @Override
    public int getItemCount() {
        return 6;
    }
}
