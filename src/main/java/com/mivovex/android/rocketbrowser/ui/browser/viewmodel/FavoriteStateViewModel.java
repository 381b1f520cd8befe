/*
 * Tracks the favorite state for the value held in favoriteState, which starts as null.
 * favoriteStateFlow runs FlowTransformLambda variant 1 on each new value and cancels the previous
 * run when another value arrives. The favorite DAO is a lazy built through DependencyProvider.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel;

import androidx.lifecycle.ViewModel;

import com.bumptech.glide.c_2;

import browserjobs.FlowTransformLambda;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.Flow;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import repository.DependencyProvider;

import org.koin.core.context.GlobalContext;

public final class FavoriteStateViewModel extends ViewModel implements KoinComponent {
    public final Lazy favoriteDaoLazy;
    public final MutableStateFlow favoriteState;
    public final Flow favoriteStateFlow;

    public FavoriteStateViewModel() {
        this.favoriteDaoLazy = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(this, 27));
        MutableStateFlow create = StateFlowKt.MutableStateFlow(null);
        this.favoriteState = create;
        // Setting favoriteState to a value equal to the current one emits nothing, so the lambda
        // does not run again.
        this.favoriteStateFlow = FlowKt.transformLatest(create, new FlowTransformLambda(1, this));
    }

    @Override // component.KoinComponent
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
