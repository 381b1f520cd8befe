package com.mivovex.android.rocketbrowser.ui.favorites.vm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import collections.CollectionUtils;
import collections.EmptyItems;
import collections.IterableUtils;

import com.bumptech.glide.c_2;

import component.KoinAware;

import container.KoinContainer;

import coroutines.FlowOperators;

import di.KoinHolder;

import entity.Favorite;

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
import model.NormalState;

import source.FlowSource;

/**
 * Holds the favorites list with its edit or normal mode and the selected ids.
 */
public final class FavoritesViewModel extends ViewModel implements KoinAware {
    public final FlowSource itemsSource;
    public final LazyValue lazyKoin;
    public final HashSet<Integer> selectedIds;
    public final MutableState loadState;

    public final MutableState triggerFlow;

    public final StateFlow items;

    public FavoritesViewModel() {
        this.lazyKoin = c_2.A(LazyMode.SYNCHRONIZED, new InjectInitializer(this, 8));
        this.loadState = MutableStates.create(NormalState.INSTANCE);
        this.triggerFlow = MutableStates.create(null);
        // Loading restarts on each triggerFlow emission, and the shared state waits five seconds
        // after the last subscriber before stopping.
        final StateFlow collectAsLazyPagingItems = FlowOperators.stateIn(FlowOperators.transformLatest(this.triggerFlow, new ItemsLoader(8, this, null)), ViewModelKt.getViewModelScope(this), Extensions.whileSubscribed(5000L, 2), EmptyItems.INSTANCE);
        this.items = collectAsLazyPagingItems;
        // Unlike the history view model, this source wraps the shared StateFlow, not the raw
        // loading flow.
        this.itemsSource = new FlowSource(collectAsLazyPagingItems, 24);
        this.selectedIds = new HashSet<>();
    }

    /**
     * Collects the id of every favorite currently loaded; duplicates collapse in the set.
     */
    public final Set<Integer> getFavoriteIds() {
        Iterable<Favorite> classifiers = (Iterable<Favorite>) this.items.getValue();
        final ArrayList<Integer> arrayList = new ArrayList<>(IterableUtils.sizeOrDefault(classifiers));
        for (Favorite classifier : classifiers) {
            arrayList.add(classifier.id);
        }

        return CollectionUtils.toSet(arrayList);
    }

    /**
     * Flips between editing and normal mode; the loop retries until compareAndSet wins, so no
     * toggle is lost.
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
