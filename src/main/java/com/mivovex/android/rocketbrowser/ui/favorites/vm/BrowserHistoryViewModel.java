package com.mivovex.android.rocketbrowser.ui.favorites.vm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import channels.TransformLatestFlow;

import collections.CollectionUtils;
import collections.EmptyItems;

import com.bumptech.glide.c_2;

import component.KoinAware;

import container.KoinContainer;

import coroutines.FlowOperators;

import di.KoinHolder;

import extensions.Extensions;

import flow.MutableState;
import flow.MutableStates;
import flow.StateFlow;

import inject.InjectInitializer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import lazy.LazyMode;
import lazy.LazyValue;

import loader.ItemsLoader;

import model.EditState;
import model.EditingState;
import model.HistoryEntryItem;
import model.HistoryListItem;
import model.NormalState;

import source.FlowSource;

/**
 * Holds the browsing history list for the favorites screen, with the edit or normal mode and the
 * selected ids.
 */
public final class BrowserHistoryViewModel extends ViewModel implements KoinAware {
    public final FlowSource itemsSource;
    public final LazyValue lazyKoin;
    public final HashSet<Integer> selectedIds;
    public final MutableState loadState;

    public final MutableState triggerFlow;

    public final StateFlow items;

    public BrowserHistoryViewModel() {
        this.lazyKoin = c_2.A(LazyMode.SYNCHRONIZED, new InjectInitializer(this, 7));
        this.loadState = MutableStates.create(NormalState.INSTANCE);
        this.triggerFlow = MutableStates.create(null);
        // transformLatest cancels a load still running whenever triggerFlow emits again.
        final TransformLatestFlow paged = FlowOperators.transformLatest(this.triggerFlow, new ItemsLoader(7, this, null));
        // items stays active five seconds after the last subscriber leaves and starts as an empty
        // list.
        final StateFlow collectAsLazyPagingItems = FlowOperators.stateIn(new FlowSource(paged, 22), ViewModelKt.getViewModelScope(this), Extensions.whileSubscribed(5000L, 2), EmptyItems.INSTANCE);
        this.items = collectAsLazyPagingItems;
        this.itemsSource = new FlowSource(paged, 23);
        this.selectedIds = new HashSet<>();
    }

    /**
     * Returns ids of history entries only; other list items, such as headers, and null ids are
     * skipped.
     */
    public final Set<Integer> getFavoriteIds() {
        Iterable<HistoryListItem> value = (Iterable<HistoryListItem>) this.items.getValue();
        ArrayList<Integer> list = new ArrayList<>();
        for (HistoryListItem item : value) {
            Integer id;
            if (item instanceof HistoryEntryItem) {
                id = ((HistoryEntryItem) item).entry.id;
            } else {
                id = null;
            }
            if (id != null) {
                list.add(id);
            }
        }
        return CollectionUtils.toSet(list);
    }

    /**
     * Flips between editing and normal; the compareAndSet loop retries if another thread changed
     * the state first.
     */
    public final void toggleState() {
        MutableState mutableState;
        Object value;
        Object state;
        do {
            mutableState = this.loadState;
            value = mutableState.getValue();
            EditState this_toggleState = (EditState) value;
            state = EditingState.INSTANCE;
            if (com.bumptech.glide.e.c(this_toggleState, state)) {
                state = NormalState.INSTANCE;
            }
        } while (!mutableState.compareAndSet(value, state));
    }

    @Override
    public final KoinContainer getKoin() {
        return KoinHolder.koin();
    }
}
