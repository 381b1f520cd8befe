package com.mivovex.android.rocketbrowser.ui.browser.viewmodel;

import androidx.datastore.core.DataStore;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e;

import browserjobs.FlowTransformLambda;
import browserjobs.InitStateJob;
import browserjobs.RemoveTabJob;
import browserjobs.SelectTabJob;
import browserjobs.SetFullscreenJob;
import browserjobs.StartupIndexJob;

import coroutines.AdLogUtil;
import coroutines.CoroutineScope;

import datastore.DataStoreHolder;
import datastore.FlowMapper;
import datastore.LazyDataStoreHolder;
import datastore.PreferencesHolder;
import datastore.PreferencesStore;

import lazy.LazyMode;
import lazy.LazyValue;

import flow.DataFlow;
import flow.StateFlow;
import flow.StateFlows;

import dao.UserAgentDao;
import dao.UserAgentQuery;

import collections.EmptyList;

import flowinternal.FlowSource;

import koin.Koin;

import settings.InjectionHolder;
import settings.SessionState;

import component.KoinComponent;

import history.HistoryDao;

import datasource.DatabaseHolder;
import datasource.SettingsRepository;

import repository.DependencyProvider;
import repository.SessionFlowLambda;
import repository.SettingsStore;
import repository.UserAgentDatabase;

import di.KoinHolder;

import util.DialogUtils;

/**
 * Browser-wide state exposed as StateFlows. All of them are built in the constructor from lazily
 * resolved Koin dependencies.
 */
public final class BrowserViewModel extends ViewModel implements KoinComponent {
    public final LazyValue preferencesLazy;
    public final LazyValue settingsRepositoryLazy;
    public final LazyValue startupIndexLazy;
    public final LazyValue historyDaoLazy;
    public final LazyValue bookmarkDaoLazy;
    public final LazyValue userAgentLazy;
    public final StateFlow homeStateFlow;
    public final StateFlow searchStateFlow;
    public final StateFlow userAgentFlow;
    public final StateFlow tabCountFlow;
    public final StateFlow fullscreenFlow;
    public final StateFlow preferredFlag;
    public final StateFlow privateModeFlow;
    public final StateFlow shortcutsFlow;
    public final StateFlow bookmarksFlow;
    public final StateFlow historyFlow;
    public final StateFlow downloadsFlow;
    public final StateFlow recentFlow;
    public final StateFlow searchSettingsFlow;
    public final FlowMapper sessionFlow;
    public final FlowMapper dataStoreFlow;

    /**
     * The order here matters. The lazy values must be assigned before anything below calls
     * getSettingsRepository or getHistoryDao, or those calls would read a null field.
     */
    public BrowserViewModel() {
        LazyMode lazyMode = LazyMode.SYNCHRONIZED;
        this.preferencesLazy = c_2.A(lazyMode, new DependencyProvider(this, 19));
        this.settingsRepositoryLazy = c_2.A(lazyMode, new DependencyProvider(this, 20));
        this.startupIndexLazy = c_2.A(lazyMode, new DependencyProvider(this, 21));
        this.historyDaoLazy = c_2.A(lazyMode, new DependencyProvider(this, 22));
        this.bookmarkDaoLazy = c_2.A(lazyMode, new DependencyProvider(this, 23));
        this.userAgentLazy = c_2.A(lazyMode, new DependencyProvider(this, 24));
        LazyValue lazy = c_2.A(lazyMode, new DependencyProvider(this, 25));
        LazyValue lazy2 = c_2.A(lazyMode, new DependencyProvider(this, 26));
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // Launched before the flows are built. It runs concurrently, so nothing below may rely on
        // it having finished.
        e.O(viewModelScope, null, 0, new InitStateJob(this, null), 3);
        DataFlow data = ((SettingsStore) getSettingsRepository()).getDataStore().getData();
        // Every stateIn here uses a 5000 ms stop timeout. Upstream collection then survives short
        // gaps with no subscriber, such as a configuration change, instead of restarting the
        // query.
        this.homeStateFlow = AdLogUtil.stateIn(new FlowMapper(data, 8), ViewModelKt.getViewModelScope(this), DialogUtils.sharingStarted(5000L, 2), 0);
        this.searchStateFlow = AdLogUtil.stateIn(((SettingsStore) getSettingsRepository()).getHomeFlow(), ViewModelKt.getViewModelScope(this), DialogUtils.sharingStarted(5000L, 2), 0);
        UserAgentDao userAgentDao = ((UserAgentDatabase) (DatabaseHolder) this.preferencesLazy.getValue()).userAgentDao();
        userAgentDao.getClass();
        // The Room flow re-emits whenever the user_agent table changes. Until the first row
        // arrives, or when no row is preferred, the value is null.
        this.userAgentFlow = AdLogUtil.stateIn(CoroutinesRoom.createFlow(userAgentDao.database, false, new String[]{"user_agent"}, new UserAgentQuery(userAgentDao, RoomSQLiteQuery.acquire("select * from user_agent where preferred = 1 limit 1", 0), 0)), ViewModelKt.getViewModelScope(this), DialogUtils.sharingStarted(5000L, 2), null);
        // 100 is only the value shown before the settings store emits.
        this.tabCountFlow = AdLogUtil.stateIn(((SettingsStore) getSettingsRepository()).getTabCountFlow(), ViewModelKt.getViewModelScope(this), DialogUtils.sharingStarted(5000L, 2), 100);
        DataFlow data2 = ((SettingsStore) getSettingsRepository()).getDataStore().getData();
        this.fullscreenFlow = AdLogUtil.stateIn(new FlowMapper(data2, 11), ViewModelKt.getViewModelScope(this), DialogUtils.sharingStarted(5000L, 2), Boolean.FALSE);
        DataFlow data3 = ((SettingsStore) getSettingsRepository()).getDataStore().getData();
        this.preferredFlag = AdLogUtil.stateIn(new FlowMapper(data3, 10), ViewModelKt.getViewModelScope(this), DialogUtils.sharingStarted(5000L, 2), Boolean.FALSE);
        DataFlow data4 = ((SettingsStore) getSettingsRepository()).getDataStore().getData();
        this.privateModeFlow = AdLogUtil.stateIn(new FlowMapper(data4, 9), ViewModelKt.getViewModelScope(this), DialogUtils.sharingStarted(5000L, 2), Boolean.FALSE);
        DataFlow flowByType = getHistoryDao().flowByType(4);
        this.shortcutsFlow = AdLogUtil.stateIn(flowByType, ViewModelKt.getViewModelScope(this), DialogUtils.sharingStarted(5000L, 2), EmptyList.INSTANCE);
        this.bookmarksFlow = AdLogUtil.stateIn(getHistoryDao().flowByType(5), ViewModelKt.getViewModelScope(this), DialogUtils.sharingStarted(5000L, 2), EmptyList.INSTANCE);
        this.historyFlow = AdLogUtil.stateIn(getHistoryDao().flowByType(2), ViewModelKt.getViewModelScope(this), DialogUtils.sharingStarted(5000L, 2), EmptyList.INSTANCE);
        this.downloadsFlow = AdLogUtil.stateIn(getHistoryDao().flowByType(10), ViewModelKt.getViewModelScope(this), DialogUtils.sharingStarted(5000L, 2), EmptyList.INSTANCE);
        this.recentFlow = AdLogUtil.stateIn(getHistoryDao().flowByType(1), ViewModelKt.getViewModelScope(this), DialogUtils.sharingStarted(5000L, 2), EmptyList.INSTANCE);
        SettingsStore settingsStore = (SettingsStore) (SettingsRepository) ((InjectionHolder) lazy.getValue()).settings.getValue();
        DataFlow data5 = settingsStore.getDataStore().getData();
        // The initial SessionState is a placeholder shown until the data store emits.
        this.searchSettingsFlow = AdLogUtil.stateIn(new SessionFlowLambda(0, data5, settingsStore), ViewModelKt.getViewModelScope(this), DialogUtils.sharingStarted(5000L, 2), new SessionState(0, false, 0, null, 0, false, false, 16383));
        this.sessionFlow = new FlowMapper(((PreferencesStore) (PreferencesHolder) lazy2.getValue()).dataStore.getData(), 3);
        // Collection is driven by a state that starts at null. The mapped result is not stored in
        // a field, so nothing in this class reads it.
        FlowSource r0 = AdLogUtil.transformLatest(StateFlows.create(null), new FlowTransformLambda(0, this, null));
        new FlowMapper(r0, 13);
        this.dataStoreFlow = new FlowMapper(((DataStore) ((DataStoreHolder) (LazyDataStoreHolder) this.startupIndexLazy.getValue()).dataStore.getValue()).getData(), 1);
    }

    /**
     * Reads the current cached value. Before the first emission, or when nobody is subscribed,
     * this is the false initial value.
     */
    public final boolean isPreferenceEnabled() {
        return ((Boolean) this.preferredFlag.getValue()).booleanValue();
    }

    public final SettingsRepository getSettingsRepository() {
        return (SettingsRepository) this.settingsRepositoryLazy.getValue();
    }

    /**
     * Blocks the calling thread until the job returns. Calling this on the main thread stalls the
     * UI for as long as the read takes.
     */
    public final int getStartupIndex() {
        return ((Number) e.W(new StartupIndexJob(this, null))).intValue();
    }

    public final HistoryDao getHistoryDao() {
        return (HistoryDao) this.historyDaoLazy.getValue();
    }

    public final void setFullscreenMode(boolean z) {
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new SetFullscreenJob(this, z, null), 3);
    }

    public final void selectTabAt(int i) {
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new SelectTabJob(this, i, null), 3);
    }

    public final void removeTab(int i) {
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new RemoveTabJob(this, i, null), 3);
    }

    @Override // component.KoinComponent
    public final Koin getKoin() {
        return KoinHolder.getKoin();
    }
}
