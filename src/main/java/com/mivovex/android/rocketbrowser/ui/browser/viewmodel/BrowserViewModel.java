/*
 * Gathers the browser's settings, the hot lists stored in the history table and the preferred user
 * agent into StateFlows for the browser screen, and turns the screen's setting changes into jobs.
 * Each dependency is a lazy built by a DependencyProvider variant on its first getValue. Most
 * reads are DataStore or DAO flows shared with stateIn in viewModelScope, so every StateFlow has a
 * fixed initial value until the first emission. Writes such as privacy mode, user agent, no-image
 * mode and history clearing are each wrapped in their own job class, created with this view model
 * and the argument.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel;

import androidx.datastore.core.DataStore;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e;

import browserjobs.FlowTransformLambda;
import browserjobs.InitStateJob;
import browserjobs.NoImageModeJob;
import browserjobs.SaveExternalLaunchChoiceJob;
import browserjobs.SelectUserAgentJob;
import browserjobs.SetPrivacyModeJob;
import browserjobs.DarkModeSettingJob;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineScope;

import datastore.DataStoreHolder;
import datastore.FlowMapper;
import datastore.UserDataStore;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.SharingStarted;

import dao.UserAgentDao;

import kotlin.collections.CollectionsKt;

import org.koin.core.Koin;

import settings.InjectionHolder;
import settings.SessionState;

import org.koin.core.component.KoinComponent;

import history.HistoryDao;

import com.mivovex.android.repository.db.CacheDatabase;

import repository.DependencyProvider;
import repository.SessionFlowLambda;
import app.data.SettingsStore;

import org.koin.core.context.GlobalContext;

public final class BrowserViewModel extends ViewModel implements KoinComponent {
    public final Lazy preferencesLazy;
    public final Lazy settingsRepositoryLazy;
    public final Lazy startupIndexLazy;
    public final Lazy historyDaoLazy;
    public final Lazy bookmarkDaoLazy;
    public final Lazy userAgentLazy;
    public final StateFlow homeStateFlow;
    public final StateFlow searchStateFlow;
    public final StateFlow userAgentFlow;
    public final StateFlow textZoomFlow;
    public final StateFlow fullscreenFlow;
    public final StateFlow preferredFlag;
    public final StateFlow lockPortraitFlow;
    public final StateFlow baiduHotFlow;
    public final StateFlow toutiaoHotFlow;
    public final StateFlow hotType2Flow;
    public final StateFlow hotType10Flow;
    public final StateFlow weiboHotFlow;
    /** The hot items of every source (Weibo, Baidu, Toutiao) together. */
    public final StateFlow hotItemsFlow;
    public final StateFlow searchSettingsFlow;
    /**
     * sessionFlow and dataStoreFlow stay plain FlowMapper flows without stateIn. They hold no
     * current value, and each collector runs its own upstream DataStore read.
     */
    public final FlowMapper sessionFlow;
    public final FlowMapper dataStoreFlow;
    /** The browser's events for its screens ({@link #EVENT_HISTORY_CLEARED}). */
    public final kotlinx.coroutines.flow.MutableSharedFlow<Object> eventFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 8, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
    /** Messages for the user (a toast each on the browser screen). */
    public final kotlinx.coroutines.flow.MutableSharedFlow<Object> messageFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 8, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
    /** The browsing history was deleted. */
    public static final int EVENT_HISTORY_CLEARED = 1;

    public BrowserViewModel() {
        // SYNCHRONIZED locks the first getValue, so each dependency is created once even when a
        // coroutine on another thread asks for it first.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.preferencesLazy = c_2.A(lazyMode, new DependencyProvider(this, 19));
        this.settingsRepositoryLazy = c_2.A(lazyMode, new DependencyProvider(this, 20));
        this.startupIndexLazy = c_2.A(lazyMode, new DependencyProvider(this, 21));
        this.historyDaoLazy = c_2.A(lazyMode, new DependencyProvider(this, 22));
        this.bookmarkDaoLazy = c_2.A(lazyMode, new DependencyProvider(this, 23));
        this.userAgentLazy = c_2.A(lazyMode, new DependencyProvider(this, 24));
        // These two are needed only while the constructor builds searchSettingsFlow and
        // sessionFlow, so they are kept in locals.
        Lazy lazy = c_2.A(lazyMode, new DependencyProvider(this, 25));
        Lazy lazy2 = c_2.A(lazyMode, new DependencyProvider(this, 26));
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // Both jobs are created while the StateFlow fields below are still unassigned.
        e.O(viewModelScope, null, 0, new InitStateJob(this), 3);
        e.O(viewModelScope, null, 0, new browserjobs.LoadHotListsJob(this), 3);
        Flow data = ((SettingsStore) getSettingsRepository()).getDataStore().getData();
        // WhileSubscribed(5000, ...) keeps the upstream collection running for 5 seconds after the
        // last collector leaves, so a screen recreated within that time reuses it instead of
        // reading the DataStore again; the initial value here is 0.
        this.homeStateFlow = FlowKt.stateIn(new FlowMapper(data, 8), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), 0);
        this.searchStateFlow = FlowKt.stateIn(((SettingsStore) getSettingsRepository()).getSearchEngineFlow(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), 0);
        UserAgentDao userAgentDao = ((CacheDatabase) this.preferencesLazy.getValue()).userAgentDao();
        // getClass() on a null reference throws NullPointerException, so a missing DAO fails here
        // rather than later inside stateIn.
        userAgentDao.getClass();
        // Starts as null until the preferred() query first emits.
        this.userAgentFlow = FlowKt.stateIn(userAgentDao.preferred(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);
        // 100 is the text zoom shown until the settings flow emits.
        this.textZoomFlow = FlowKt.stateIn(((SettingsStore) getSettingsRepository()).getTextZoomFlow(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), 100);
        Flow data2 = ((SettingsStore) getSettingsRepository()).getDataStore().getData();
        // fullscreenFlow, preferredFlag and lockPortraitFlow each map the same settings DataStore
        // data with a different FlowMapper mode, and each starts as false.
        this.fullscreenFlow = FlowKt.stateIn(new FlowMapper(data2, 11), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), Boolean.FALSE);
        Flow data3 = ((SettingsStore) getSettingsRepository()).getDataStore().getData();
        this.preferredFlag = FlowKt.stateIn(new FlowMapper(data3, 10), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), Boolean.FALSE);
        Flow data4 = ((SettingsStore) getSettingsRepository()).getDataStore().getData();
        this.lockPortraitFlow = FlowKt.stateIn(new FlowMapper(data4, 9), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), Boolean.FALSE);
        // Each hot list is its own HistoryDao query for one type number and starts as an empty
        // list.
        Flow flowByType = getHistoryDao().flowByType(4);
        this.baiduHotFlow = FlowKt.stateIn(flowByType, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), CollectionsKt.emptyList());
        this.toutiaoHotFlow = FlowKt.stateIn(getHistoryDao().flowByType(5), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), CollectionsKt.emptyList());
        this.hotType2Flow = FlowKt.stateIn(getHistoryDao().flowByType(2), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), CollectionsKt.emptyList());
        this.hotType10Flow = FlowKt.stateIn(getHistoryDao().flowByType(10), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), CollectionsKt.emptyList());
        this.weiboHotFlow = FlowKt.stateIn(getHistoryDao().flowByType(1), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), CollectionsKt.emptyList());
        // Types 1, 4 and 5 are the ones weiboHotFlow, baiduHotFlow and toutiaoHotFlow query one at
        // a time; here they are read in a single query.
        this.hotItemsFlow = FlowKt.stateIn(getHistoryDao().flowByTypes(java.util.Arrays.asList(1, 4, 5)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), CollectionsKt.emptyList());
        // This SettingsStore comes from the InjectionHolder lazy, not from getSettingsRepository.
        SettingsStore settingsStore = ((InjectionHolder) lazy.getValue()).settings.getValue();
        Flow data5 = settingsStore.getDataStore().getData();
        // The SessionState built here is the value shown until the SessionFlowLambda flow first
        // emits.
        this.searchSettingsFlow = FlowKt.stateIn(new SessionFlowLambda(0, data5, settingsStore), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), new SessionState(0, false, 100, null, 0, false, false));
        this.sessionFlow = new FlowMapper(((UserDataStore) lazy2.getValue()).getDataStore().getData(), 3);
        Flow r0 = FlowKt.transformLatest(StateFlowKt.MutableStateFlow(null), new FlowTransformLambda(0, this));
        new FlowMapper(r0, 13);
        // Reads the DataStore held by the DataStoreHolder that startupIndexLazy resolves, mapped
        // with FlowMapper mode 1.
        this.dataStoreFlow = new FlowMapper(((DataStore) ((DataStoreHolder) this.startupIndexLazy.getValue()).dataStore.getValue()).getData(), 1);
    }

    /**
     * Privacy (incognito) browsing is on: the current cached value. Before the first emission, or
     * when nobody is subscribed, this is the false initial value.
     */
    public final boolean isPrivacyMode() {
        return ((Boolean) this.preferredFlag.getValue()).booleanValue();
    }

    public final SettingsStore getSettingsRepository() {
        return (SettingsStore) this.settingsRepositoryLazy.getValue();
    }

    /** The dark-mode choice: 0 default, 1 dark, 2 follow the system. */
    public final int getDarkModeSetting() {
        return ((Number) e.W(new DarkModeSettingJob(this))).intValue();
    }

    public final HistoryDao getHistoryDao() {
        return (HistoryDao) this.historyDaoLazy.getValue();
    }

    /**
     * Only creates a job with the argument. Nothing here changes preferredFlag itself, and
     * isPrivacyMode reads only that flow.
     */
    public final void setPrivacyMode(boolean enabled) {
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new SetPrivacyModeJob(this, enabled), 3);
    }

    public final void selectUserAgent(int id) {
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new SelectUserAgentJob(this, id), 3);
    }

    public final void setNoImageMode(int mode) {
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new NoImageModeJob(this, mode), 3);
    }

    /** Stores the "never ask" choice of the open-the-other-app confirm. */
    public final void saveExternalLaunchChoice(boolean neverAsk) {
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new SaveExternalLaunchChoiceJob(this, neverAsk), 3);
    }

    /** Deletes the browsing history (the visited pages kept as type-2 links). */
    public final void clearHistory() {
        // The 2 is the same type that hotType2Flow queries.
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new browserjobs.ClearHistoryJob(this, 2), 3);
    }

    /** Deletes what the WebView keeps of the forms filled in on pages. */
    public final void clearFormHistory() {
        // Runs at once on the calling thread, without a job, using a Context looked up from Koin.
        android.webkit.WebViewDatabase.getInstance(org.koin.java.KoinJavaComponent.get(android.content.Context.class)).clearFormData();
    }

    @Override // component.KoinComponent
    public final Koin getKoin() {
        // Every lazy dependency here is resolved against the global Koin context;
        // GlobalContext.get() throws IllegalStateException if Koin has not been started.
        return GlobalContext.INSTANCE.get();
    }
}
