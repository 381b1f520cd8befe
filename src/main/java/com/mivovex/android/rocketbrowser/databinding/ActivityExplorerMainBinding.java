/*
 * Holds the views of the explorer home layout: the title bar, the storage-usage text and two
 * lists, one of statistics and one of recent files. inflate builds the layout with no parent and
 * hands its root to the constructor, which looks each view up by id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** Binding of layout/activity_explorer_main: the storage use, the category statistics and the recent files. */
public final class ActivityExplorerMainBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final QMUITopBarLayout titleBar;
    public final AppCompatTextView textStorageUsage;
    public final RecyclerView recyclerStatistics;
    public final RecyclerView recyclerRecent;

    /**
     * The lookups run once here; a view missing from the layout leaves its field null.
     */
    private ActivityExplorerMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.textStorageUsage = rootView.findViewById(R.id.text_storage_usage);
        this.recyclerStatistics = rootView.findViewById(R.id.recycler_statistics);
        this.recyclerRecent = rootView.findViewById(R.id.recycler_recent);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityExplorerMainBinding inflate(LayoutInflater inflater) {
        // The cast assumes the layout's root is a LinearLayout and throws otherwise.
        return new ActivityExplorerMainBinding((LinearLayout) inflater.inflate(R.layout.activity_explorer_main, null, false));
    }
}
