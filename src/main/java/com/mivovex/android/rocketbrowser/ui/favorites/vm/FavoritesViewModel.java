/*
 * Backs the favorites list with a shared StateFlow of Favorite objects and a normal/editing mode
 * flag. Setting triggerFlow restarts ItemsLoader through transformLatest. stateIn keeps the latest
 * list in items, starting empty, and itemsSource wraps that same shared flow. getFavoriteIds
 * returns the ids of the favorites currently held, and toggleState switches loadState between
 * NormalState and EditingState.
 */
package com.mivovex.android.rocketbrowser.ui.favorites.vm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.c_2;

import org.koin.core.component.KoinComponent;

import org.koin.core.Koin;

import kotlinx.coroutines.flow.FlowKt;

import org.koin.core.context.GlobalContext;

import entity.Favorite;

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
import model.NormalState;

import source.FlowSource;

public final class FavoritesViewModel extends ViewModel implements KoinComponent {
    public final FlowSource itemsSource;
    public final Lazy lazyKoin;
    public final HashSet<Integer> selectedIds;
    public final MutableStateFlow loadState;

    public final MutableStateFlow triggerFlow;

    public final StateFlow items;

    public FavoritesViewModel() {
        this.lazyKoin = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLazyProvider(this, 8));
        this.loadState = StateFlowKt.MutableStateFlow(NormalState.INSTANCE);
        this.triggerFlow = StateFlowKt.MutableStateFlow(null);
        // Upstream stays active for 5000 ms after the last collector goes, and the cached list
        // never expires; before the first load the value is an empty list.
        final StateFlow collectAsLazyPagingItems = FlowKt.stateIn(FlowKt.transformLatest(this.triggerFlow, new ItemsLoader(8, this)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), CollectionsKt.emptyList());
        this.items = collectAsLazyPagingItems;
        this.itemsSource = new FlowSource(collectAsLazyPagingItems, 24);
        this.selectedIds = new HashSet<>();
    }

    /**
     * Reads only the current snapshot, so before the loader has emitted it returns an empty set;
     * every Favorite adds its id, and toSet collapses repeats.
     */
    public final Set<Integer> getFavoriteIds() {
        Iterable<Favorite> classifiers = (Iterable<Favorite>) this.items.getValue();
        // collectionSizeOrDefault sizes the list from the source collection and uses 10 only when
        // that size is not known.
        final ArrayList<Integer> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(classifiers, 10));
        for (Favorite classifier : classifiers) {
            arrayList.add(classifier.id);
        }

        return CollectionsKt.toSet(arrayList);
    }

    public final void toggleState() {
        MutableStateFlow mutableState;
        Object value;
        Object state;
        // Retries until compareAndSet succeeds, so each call flips the state exactly once even if
        // another thread toggles at the same time; EditingState becomes NormalState and anything
        // else becomes EditingState.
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
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
