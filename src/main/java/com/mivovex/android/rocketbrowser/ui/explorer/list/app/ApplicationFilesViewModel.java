package com.mivovex.android.rocketbrowser.ui.explorer.list.app;

import androidx.lifecycle.ViewModel;

import com.bumptech.glide.c_2;

import component.DependencyComponent;

import dependency.DependencyContainer;

import dependencycontext.GlobalContainer;

import files.FileQuery;
import files.FileService;

import flow.CombinedFlow;
import flow.MutableState;
import flow.MutableStates;

import java.util.ArrayList;

import lazyinit.LazyMode;
import lazyinit.LazyValue;

import listeners.DismissClickListener;

import provider.ServiceProvider;

public final class ApplicationFilesViewModel extends ViewModel implements DependencyComponent {
    
    public final LazyValue service;
    public final CombinedFlow files;
    public final String[] fileTypes;
    public final MutableState refreshCounter;
    public final ArrayList items;
    
    public ApplicationFilesViewModel(String[] fileTypes) {
        this.fileTypes = fileTypes;
        // Synchronized lazy creation ensures only one service instance exists, whichever thread
        // reads it first.
        this.service = c_2.A(LazyMode.SYNCHRONIZED, new ServiceProvider(this, 2));
        MutableState fileQuery = MutableStates.create(FileQuery.DEFAULT);
        // The refresh trigger is combined with the query state, so bumping refreshCounter re-emits
        // files even when the query is unchanged.
        MutableState refreshTrigger = MutableStates.create(0);

        this.refreshCounter = refreshTrigger;
        this.files = new CombinedFlow(fileQuery, refreshTrigger, new DismissClickListener(1, null));
        // Starts empty. The activity passes this same list to the image preview.
        this.items = new ArrayList();
    }
    
    public static final FileService getService(ApplicationFilesViewModel model) {
        return (FileService) model.service.getValue();
    }
    
    @Override
    public final DependencyContainer getKoin() {
        return GlobalContainer.get();
    }
}
