/*
 * Supplies the browser history list and an edit-mode flag for a screen that switches between
 * normal and editing modes. Each value set on triggerFlow starts ItemsLoader through
 * transformLatest, which cancels any run still in progress. stateIn shares the result in the view
 * model scope as items, starting from an empty list. toggleState flips loadState between the two
 * modes, and getHistoryIds reads the ids of the entries currently held in items.
 */
package com.mivovex.android.rocketbrowser.ui.favorites.vm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.Flow;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.c_2;

import org.koin.core.component.KoinComponent;

import org.koin.core.Koin;

import kotlinx.coroutines.flow.FlowKt;

import org.koin.core.context.GlobalContext;

import kotlinx.coroutines.flow.SharingStarted;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;

import app.di.inject.KoinLazyProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import loader.ItemsLoader;

import model.EditState;
import model.EditingState;
import model.HistoryEntryItem;
import model.HistoryListItem;
import model.NormalState;

import source.FlowSource;

public final class BrowserHistoryViewModel extends ViewModel implements KoinComponent {
    public final FlowSource itemsSource;
    public final Lazy lazyKoin;
    public final HashSet<Integer> selectedIds;
    public final MutableStateFlow loadState;

    public final MutableStateFlow triggerFlow;

    public final StateFlow items;

    public BrowserHistoryViewModel() {
        this.lazyKoin = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLazyProvider(this, 7));
        this.loadState = StateFlowKt.MutableStateFlow(NormalState.INSTANCE);
        // Starts at null; MutableStateFlow drops a value equal to the current one, so setting the
        // same trigger again does not reload.
        this.triggerFlow = StateFlowKt.MutableStateFlow(null);
        final Flow paged = FlowKt.transformLatest(this.triggerFlow, new ItemsLoader(7, this));
        // Upstream keeps running for 5000 ms after the last collector leaves, so a quick
        // resubscribe does not restart loading, and Long.MAX_VALUE keeps the last list cached
        // instead of resetting it to the empty one.
        final StateFlow collectAsLazyPagingItems = FlowKt.stateIn(new FlowSource(paged, 22), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), CollectionsKt.emptyList());
        this.items = collectAsLazyPagingItems;
        this.itemsSource = new FlowSource(paged, 23);
        this.selectedIds = new HashSet<>();
    }

    public final Set<Integer> getHistoryIds() {
        Iterable<HistoryListItem> value = (Iterable<HistoryListItem>) this.items.getValue();
        ArrayList<Integer> list = new ArrayList<>();
        for (HistoryListItem item : value) {
            Integer id;
            // Only HistoryEntryItem rows carry an id; other HistoryListItem kinds and null ids are
            // skipped, and toSet removes duplicates.
            if (item instanceof HistoryEntryItem) {
                id = ((HistoryEntryItem) item).entry.id;
            } else {
                id = null;
            }
            if (id != null) {
                list.add(id);
            }
        }
        return CollectionsKt.toSet(list);
    }

    public final void toggleState() {
        MutableStateFlow mutableState;
        Object value;
        Object state;
        // compareAndSet retries when another thread changed loadState between the read and the
        // write, so two concurrent toggles end in two flips, not one.
        do {
            mutableState = this.loadState;
            value = mutableState.getValue();
            EditState this_toggleState = (EditState) value;
            // EditingState becomes NormalState; any other state, NormalState included, becomes
            // EditingState.
            state = EditingState.INSTANCE;
            if (com.bumptech.glide.e.c(this_toggleState, state)) {
                state = NormalState.INSTANCE;
            }
        } while (!mutableState.compareAndSet(value, state));
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
