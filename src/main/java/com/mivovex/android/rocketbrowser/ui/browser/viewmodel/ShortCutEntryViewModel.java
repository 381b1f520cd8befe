/*
 * Exposes the stored shortcut entries as a StateFlow for the browser screen. The constructor first
 * creates a LoadShortCutEntriesJob. It then maps the DAO's entries() flow through FlowMapper mode
 * 14 and shares it in viewModelScope, with an empty list as the value until the first emission.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e;

import browserjobs.LoadShortCutEntriesJob;

import kotlinx.coroutines.flow.FlowKt;

import datastore.FlowMapper;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;

import dao.ShortCutEntryDao;

import kotlin.collections.CollectionsKt;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import com.mivovex.android.repository.db.CacheDatabase;

import repository.DependencyProvider;

import org.koin.core.context.GlobalContext;


public final class ShortCutEntryViewModel extends ViewModel implements KoinComponent {
    /**
     * Field initializers run before the constructor body, so this lazy already exists when the
     * constructor reads it, and that read resolves the database during construction.
     */
    public final Lazy shortCutDaoLazy = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(this, 28));
    public final StateFlow shortCutEntries;

    public ShortCutEntryViewModel() {
        Flow entriesFlow;
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new LoadShortCutEntriesJob(this), 3);
        ShortCutEntryDao dao = ((CacheDatabase) this.shortCutDaoLazy.getValue()).shortcutDao();
        // Throws NullPointerException here if shortcutDao() returned null.
        dao.getClass();
        entriesFlow = dao.entries();
        // WhileSubscribed keeps the DAO query running for 5 seconds after the last collector
        // leaves, so a quickly recreated screen does not restart it.
        this.shortCutEntries = FlowKt.stateIn(new FlowMapper(entriesFlow, 14), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), CollectionsKt.emptyList());
    }

    @Override // component.KoinComponent
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
