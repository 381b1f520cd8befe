package com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.c_2;

import component.DependencyComponent;

import dependency.DependencyContainer;

import dependencycontext.GlobalContainer;

import files.FileService;

import flow.MutableStates;
import flow.StateFlow;

import lazyinit.LazyMode;
import lazyinit.LazyValue;

import operators.AdLogUtil;
import operators.FragmentArgsFactory;

import provider.ServiceProvider;

import statistics.StorageStatistics;

import transforms.StatisticsTransform;

import app.ad.helper.DialogUtils;

public final class FileStatisticsViewModel extends ViewModel implements DependencyComponent {
    
    public final LazyValue serviceLazy;
    public final StateFlow statistics;
    
    public FileStatisticsViewModel() {
        // Synchronized lazy creation builds the service once, even if it is first read from
        // several threads.
        this.serviceLazy = c_2.A(LazyMode.SYNCHRONIZED, new ServiceProvider(this, 0));
        // Statistics load on the background dispatcher from a state seeded with 0. They are shared
        // through the view model scope with a 5000 ms whileSubscribed setting, and readers see
        // StorageStatistics.EMPTY until a value arrives.
        this.statistics = AdLogUtil.stateIn(AdLogUtil.flowOn(AdLogUtil.transformLatest(MutableStates.create(0), new StatisticsTransform(3, this, null)), FragmentArgsFactory.background), ViewModelKt.getViewModelScope(this), DialogUtils.whileSubscribed(5000L, 2), StorageStatistics.EMPTY);
    }
    
    public static final FileService getService(FileStatisticsViewModel model) {
        return (FileService) model.serviceLazy.getValue();
    }
    
    @Override
    public final DependencyContainer getKoin() {
        return GlobalContainer.get();
    }
}
