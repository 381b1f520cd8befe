package com.mivovex.android.rocketbrowser.ui.explorer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.e;

import collectors.PathsCollector;

import coroutines.AdLogUtil;
import coroutines.FragmentArgsFactory;

import tasks.DismissClickListener;

import lazy.LazyValue;
import lazy.LazyMode;

import flow.CombinedFlow;
import flow.StateFlow;
import flow.MutableState;
import flow.StateFactory;

import java.util.ArrayList;
import java.util.List;

import collections.ListUtils;
import collections.EmptyListHolder;

import injection.KoinModuleInit;

import mapping.MappedFlow;

import app.ad.helper.DialogUtils;

import registry.KoinHolder;

import component.DependencyComponent;

import container.DependencyContainer;

/**
 * Holds the selected paths and a refresh counter, and derives explorerState from both.
 */
public final class StorageExplorerViewModel extends ViewModel implements DependencyComponent {
    public final StateFlow explorerState;
    public final MappedFlow pager;
    public final MutableState refreshCounter;
    public final StateFlow selectedPathsFlow;
    public final MutableState selectedPaths;
    public final LazyValue koinLazy = com.bumptech.glide.c_2.A(LazyMode.SYNCHRONIZED, new KoinModuleInit(this, 29));

    public StorageExplorerViewModel() {
        EmptyListHolder emptyListHolder = EmptyListHolder.INSTANCE;
        // Starts with no selected paths.
        this.selectedPaths = StateFactory.create(emptyListHolder);
        this.refreshCounter = StateFactory.create(0);
        this.pager = new MappedFlow(this.selectedPaths, 16);
        this.selectedPathsFlow = new StateFlow(this.selectedPaths);
        DismissClickListener combiner = new DismissClickListener(0, null);
        // A change to either the selected paths or the refresh counter recomputes the state on the
        // background dispatcher in viewModelScope. Subscribers see the empty list until the first
        // result arrives.
        this.explorerState = AdLogUtil.stateIn(AdLogUtil.flowOn(AdLogUtil.mapLatest(new CombinedFlow(this.pager, this.refreshCounter, combiner), new PathsCollector(2, this, null)), FragmentArgsFactory.background), ViewModelKt.getViewModelScope(this), DialogUtils.whileSubscribed(5000L, 2), emptyListHolder);
    }

    /**
     * Appends a path. Duplicates are not filtered, so adding the same path twice stores it twice.
     */
    public final void addSelectedPath(String str) {
        e.m(str, "path");
        MutableState mutableState;
        Object value;
        ArrayList arrayListE1;
        // Retry until the state is swapped without a concurrent change in between
        do {
            mutableState = this.selectedPaths;
            value = mutableState.getValue();
            // A fresh copy is built on every attempt so the current value stays untouched and
            // remains the value compareAndSet checks against.
            arrayListE1 = ListUtils.toArrayList((List) value);
            arrayListE1.add(str);
        } while (!mutableState.compareAndSet(value, arrayListE1));
    }

    /**
     * Bumps the counter so explorerState recomputes even when the paths are unchanged. At
     * Integer.MAX_VALUE it wraps to Integer.MIN_VALUE, which is still a new value.
     */
    public final void incrementRefreshCounter() {
        MutableState mutableState;
        Object value;
        do {
            mutableState = this.refreshCounter;
            value = mutableState.getValue();
        } while (!mutableState.compareAndSet(value, Integer.valueOf(((Number) value).intValue() + 1)));
    }

    @Override
    public final DependencyContainer getKoin() {
        return KoinHolder.getContainer();
    }
}
