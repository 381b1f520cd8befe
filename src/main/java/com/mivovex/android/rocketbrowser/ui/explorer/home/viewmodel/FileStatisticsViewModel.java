/*
 * Exposes storage statistics as a StateFlow built by running StatisticsTransform over a seed flow
 * on the IO dispatcher, starting from StorageStatistics.EMPTY. The repository is resolved lazily
 * from the global Koin container, and getService hands it to code that holds the view model.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.c_2;

import org.koin.core.component.KoinComponent;

import org.koin.core.Koin;

import org.koin.core.context.GlobalContext;

import com.hncj.android.filemanager.repository.FileRepository;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;


import app.di.KoinModuleInit;

import model.StorageStatistics;

import transforms.StatisticsTransform;


public final class FileStatisticsViewModel extends ViewModel implements KoinComponent {
    
    /**
     * SYNCHRONIZED resolves the repository once even if it is first read from an IO thread and the
     * main thread at the same time.
     */
    public final Lazy serviceLazy;
    public final StateFlow statistics;
    
    public FileStatisticsViewModel() {
        this.serviceLazy = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(this, 29));
        // WhileSubscribed(5000) keeps the upstream running for 5 seconds after the last collector
        // leaves, so a quick configuration change does not restart the work; the Long.MAX_VALUE
        // replay expiry keeps the last statistics instead of resetting to EMPTY.
        this.statistics = FlowKt.stateIn(FlowKt.flowOn(FlowKt.transformLatest(StateFlowKt.MutableStateFlow(0), (kotlin.jvm.functions.Function3) new StatisticsTransform(3, this, null)), Dispatchers.getIO()), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), StorageStatistics.EMPTY);
    }
    
    public static final FileRepository getService(FileStatisticsViewModel model) {
        return (FileRepository) model.serviceLazy.getValue();
    }
    
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
