/*
 * Keeps the open tabs and which one is current for the browser screen. The index is held twice.
 * The plain currentIndex field is what getCurrentTab and getTab read. currentIndexState feeds the
 * title, URL, icon, progress and back-navigation flows through transformLatest, so each new index
 * cancels the running TabFlowLambda before a new run starts. tabListState feeds tabListFlow and
 * tabCountFlow in the same way. Changing the index and restoring tabs are each handed to a job
 * created with this view model.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.e;

import browserjobs.RestoreTabsJob;
import browserjobs.SetCurrentIndexJob;
import browserjobs.TabFlowLambda;

import kotlinx.coroutines.flow.FlowKt;

import datastore.FlowMapper;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.LinkedList;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.Flow;

import tabs.TabItem;

public final class BrowserTabViewModel extends ViewModel {
    public final LinkedList tabs = new LinkedList();
    /**
     * -1 means no tab is current; getTab turns it into null.
     */
    public int currentIndex = -1;
    public final MutableStateFlow currentIndexState;
    public final Flow titleFlow;
    public final Flow urlFlow;
    public final Flow iconFlow;
    public final Flow progressFlow;
    public final Flow canGoBackFlow;
    public final MutableStateFlow tabListState;
    public final Flow tabListFlow;
    public final FlowMapper tabCountFlow;

    public BrowserTabViewModel() {
        MutableStateFlow create = StateFlowKt.MutableStateFlow(-1);
        this.currentIndexState = create;
        this.titleFlow = FlowKt.transformLatest(create, new TabFlowLambda(0, this));
        this.urlFlow = FlowKt.transformLatest(create, new TabFlowLambda(1, this));
        this.iconFlow = FlowKt.transformLatest(create, new TabFlowLambda(2, this));
        this.progressFlow = FlowKt.transformLatest(create, new TabFlowLambda(3, this));
        this.canGoBackFlow = FlowKt.transformLatest(create, new TabFlowLambda(4, this));
        MutableStateFlow create2 = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.tabListState = create2;
        this.tabListFlow = FlowKt.transformLatest(create2, new TabFlowLambda(5, this));
        this.tabCountFlow = new FlowMapper(create2, 12);
    }

    public final void setCurrentIndex(int i) {
        // The field is written before the job is created, so getCurrentTab returns the new tab
        // even before currentIndexState changes.
        this.currentIndex = i;
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new SetCurrentIndexJob(i, this), 3);
    }

    public final TabItem getCurrentTab() {
        return getTab(this.currentIndex);
    }

    public final TabItem getTab(int i) {
        // getOrNull returns null for any index outside 0..size-1, for example -1 or size, instead
        // of throwing.
        return (TabItem) CollectionsKt.getOrNull(this.tabs, i);
    }

    public final void restoreTabs() {
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new RestoreTabsJob(this), 3);
    }
}
