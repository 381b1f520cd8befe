package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Stands in for QMUI's arch module ({@code com.qmuiteam:arch}), which no registry here serves: the
 * fragment base whose subclasses build their view in {@link #onCreateView()} and set it up in
 * {@link #onViewCreated(View)}.
 */
public abstract class QMUIFragment extends Fragment {
    /** Tasks waiting for the fragment to be resumed; run once, then the list is dropped. */
    public java.util.ArrayList<Runnable> m;

    protected abstract View onCreateView();

    protected void onViewCreated(@NonNull View rootView) {
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        onViewCreated(view);
    }
}
