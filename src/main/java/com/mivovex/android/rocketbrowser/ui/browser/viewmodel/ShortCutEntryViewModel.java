package com.mivovex.android.rocketbrowser.ui.browser.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e;

import browserjobs.LoadShortCutEntriesJob;

import coroutines.AdLogUtil;

import datastore.FlowMapper;

import lazy.LazyMode;
import lazy.LazyValue;

import flow.DataFlow;
import flow.StateFlow;

import dao.ShortCutEntryDao;
import dao.ShortCutQuery;

import collections.EmptyList;

import koin.Koin;

import component.KoinComponent;

import shortcut.ShortCutDatabaseHolder;

import repository.DependencyProvider;

import di.KoinHolder;

import util.DialogUtils;

/**
 * Exposes all rows of short_cut_entry as a StateFlow. It starts empty and re-emits whenever Room
 * reports that the table changed.
 */
public final class ShortCutEntryViewModel extends ViewModel implements KoinComponent {
    /**
     * This field is initialised before the constructor body runs, so the DAO lookup in the
     * constructor can rely on it.
     */
    public final LazyValue shortCutDaoLazy = c_2.A(LazyMode.SYNCHRONIZED, new DependencyProvider(this, 28));
    public final StateFlow shortCutEntries;

    public ShortCutEntryViewModel() {
        DataFlow entriesFlow;
        // The load job runs concurrently with the query setup below. The table observer picks up
        // any rows it writes.
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new LoadShortCutEntriesJob(this, null), 3);
        ShortCutEntryDao dao = ((ShortCutDatabaseHolder) this.shortCutDaoLazy.getValue()).getDao();
        dao.getClass();
        entriesFlow = CoroutinesRoom.createFlow(dao.database,  false, new String[] {"short_cut_entry"}, new ShortCutQuery(dao, RoomSQLiteQuery.acquire("select * from short_cut_entry", 0), 1));
        this.shortCutEntries = AdLogUtil.stateIn(new FlowMapper(entriesFlow, 14), ViewModelKt.getViewModelScope(this), DialogUtils.sharingStarted(5000L, 2), EmptyList.INSTANCE);
    }

    @Override // component.KoinComponent
    public final Koin getKoin() {
        return KoinHolder.getKoin();
    }
}
