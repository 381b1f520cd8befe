package com.mivovex.android.rocketbrowser.ui.browser.viewmodel;

import androidx.lifecycle.ViewModel;

import com.bumptech.glide.c_2;

import browserjobs.FlowTransformLambda;

import coroutines.AdLogUtil;

import lazy.LazyMode;
import lazy.LazyValue;

import flow.MutableState;
import flow.StateFlows;

import flowinternal.FlowSource;

import koin.Koin;

import component.KoinComponent;

import repository.DependencyProvider;

import di.KoinHolder;

/**
 * Exposes favourite state for the value placed in favoriteState, which starts as null. Setting a
 * new value restarts the lookup and cancels the earlier one.
 */
public final class FavoriteStateViewModel extends ViewModel implements KoinComponent {
    public final LazyValue favoriteDaoLazy;
    public final MutableState favoriteState;
    public final FlowSource favoriteStateFlow;

    public FavoriteStateViewModel() {
        // The DAO provider is resolved only on first use, and under a lock, so concurrent first
        // calls share one instance.
        this.favoriteDaoLazy = c_2.A(LazyMode.SYNCHRONIZED, new DependencyProvider(this, 27));
        MutableState create = StateFlows.create(null);
        this.favoriteState = create;
        this.favoriteStateFlow = AdLogUtil.transformLatest(create, new FlowTransformLambda(1, this, null));
    }

    @Override // component.KoinComponent
    public final Koin getKoin() {
        return KoinHolder.getKoin();
    }
}
