/*
 * Turns two pieces of mutable state, a list of paths and a refresh counter, into one cached result
 * flow. Paths pass through a FlowMapper and are combined with the counter, and each combination
 * goes to PathsCollector. A change to either input, or a call to reload, produces a new
 * combination. Writers change the state with compare-and-set loops, so concurrent updates from any
 * thread are not lost.
 */
package com.mivovex.android.rocketbrowser.ui.explorer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.e;

import collectors.PathsCollector;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

import tasks.DismissClickListener;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import app.di.KoinModuleInit;

import datastore.FlowMapper;


import org.koin.core.context.GlobalContext;

import org.koin.core.component.KoinComponent;

import org.koin.core.Koin;

/**
 * Holds the selected paths and a refresh counter, and derives fileStateFlow from both.
 */
public final class StorageExplorerViewModel extends ViewModel implements KoinComponent {
    public final StateFlow fileStateFlow;
    /**
     * Built over paths, and fileStateFlow reads paths only through it.
     */
    public final FlowMapper pager;
    /**
     * Only changes to its value matter: each new value makes combine emit again.
     */
    public final MutableStateFlow refreshCounter;
    public final StateFlow selectedPathsFlow;
    public final MutableStateFlow<List<String>> paths;
    /** Whether the rows show check boxes (selection mode). */
    public final MutableStateFlow editStateFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final Lazy koinLazy = com.bumptech.glide.c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(this, 29));

    public StorageExplorerViewModel() {
        EmptyList emptyListHolder = EmptyList.INSTANCE;
        this.paths = (MutableStateFlow) StateFlowKt.MutableStateFlow(emptyListHolder);
        this.refreshCounter = StateFlowKt.MutableStateFlow(0);
        this.pager = new FlowMapper(this.paths, 16);
        // Read-only view of paths for observers; writes go through paths.
        this.selectedPathsFlow = FlowKt.asStateFlow(this.paths);
        DismissClickListener combiner = new DismissClickListener(0, null);
        // mapLatest cancels an unfinished PathsCollector run when a newer pair arrives, and flowOn
        // runs that work on the IO dispatcher. stateIn keeps the upstream alive for 5000 ms after
        // the last collector leaves, never expires the last value, and holds the empty list until
        // a first result exists.
        this.fileStateFlow = FlowKt.stateIn(FlowKt.flowOn(FlowKt.mapLatest(FlowKt.combine(this.pager, this.refreshCounter, (kotlin.jvm.functions.Function3) combiner), (kotlin.jvm.functions.Function2) new PathsCollector(2, this, null)), Dispatchers.getIO()), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), emptyListHolder);
    }

    public final void addSelectedPath(String str) {
        e.m(str, "path");
        MutableStateFlow mutableState;
        Object value;
        ArrayList arrayListE1;
        // Retry until the state is swapped without a concurrent change in between
        do {
            mutableState = this.paths;
            value = mutableState.getValue();
            // A fresh list is built on each attempt, so the old value is never changed in place
            // and StateFlow sees a different value. There is no duplicate check, so [a] plus a
            // gives [a, a].
            arrayListE1 = new ArrayList((List) value);
            arrayListE1.add(str);
        } while (!mutableState.compareAndSet(value, arrayListE1));
    }

    /**
     * Bumps the counter so fileStateFlow recomputes even when the paths are unchanged. At
     * Integer.MAX_VALUE it wraps to Integer.MIN_VALUE, which is still a new value.
     */
    public final void reload() {
        MutableStateFlow mutableState;
        Object value;
        // Uses the same compare-and-set retry as addSelectedPath, so each of several concurrent
        // reloads is counted.
        do {
            mutableState = this.refreshCounter;
            value = mutableState.getValue();
        } while (!mutableState.compareAndSet(value, Integer.valueOf(((Number) value).intValue() + 1)));
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
