/*
 * Holds state for the tabbed file list: the file type strings, a lazily resolved repository from
 * global Koin, the image list used for preview, and a sortOrder flow. sortOrder combines a sort
 * option fixed at SortOption.DEFAULT with refreshCounter, so each new counter value makes it emit
 * again.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.app;

import androidx.lifecycle.ViewModel;

import com.bumptech.glide.c_2;

import org.koin.core.component.KoinComponent;

import org.koin.core.Koin;

import org.koin.core.context.GlobalContext;

import sort.SortOption;
import com.hncj.android.filemanager.repository.FileRepository;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import tasks.DismissClickListener;

import app.di.KoinModuleInit;

public final class ApplicationFilesViewModel extends ViewModel implements KoinComponent {
    
    public final Lazy service;
    public final Flow<SortOption> sortOrder;
    public final String[] dirs;
    /**
     * Written by the activity's onEditActionsReady; a StateFlow drops a set to an equal value,
     * which is why the counter counts up rather than toggling.
     */
    public final MutableStateFlow refreshCounter;
    /**
     * The list ApplicationFilesActivity hands to the image preview; it starts empty here.
     */
    public final ArrayList imageFiles;
    
    public ApplicationFilesViewModel(String[] fileTypes) {
        this.dirs = fileTypes;
        this.service = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(this, 29));
        // Starts at SortOption.DEFAULT; the flow is kept only inside sortOrder, so this view model
        // never changes it.
        MutableStateFlow fileQuery = StateFlowKt.MutableStateFlow(SortOption.DEFAULT);
        MutableStateFlow refreshTrigger = StateFlowKt.MutableStateFlow(0);

        this.refreshCounter = refreshTrigger;
        // combine emits once both sources have a value, and both StateFlows have one from the
        // start, so collectors get an item right away.
        this.sortOrder = FlowKt.combine(fileQuery, refreshTrigger, (kotlin.jvm.functions.Function3) new DismissClickListener(1, null));
        this.imageFiles = new ArrayList();
    }
    
    public static final FileRepository getService(ApplicationFilesViewModel model) {
        return (FileRepository) model.service.getValue();
    }
    
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
