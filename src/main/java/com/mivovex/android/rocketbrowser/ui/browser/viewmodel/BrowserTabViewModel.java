package com.mivovex.android.rocketbrowser.ui.browser.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.e;

import browserjobs.RestoreTabsJob;
import browserjobs.SetCurrentIndexJob;
import browserjobs.TabFlowLambda;

import coroutines.AdLogUtil;

import datastore.FlowMapper;

import flow.MutableState;
import flow.StateFlows;

import java.util.LinkedList;

import collections.CollectionsKt;
import collections.EmptyList;

import flowinternal.FlowSource;

import tabs.TabItem;

/**
 * Holds the open tabs and which one is current. The per-tab flows are driven by currentIndexState,
 * so every tab field shown to the UI follows the selected index.
 */
public final class BrowserTabViewModel extends ViewModel {
    public final LinkedList tabs = new LinkedList();
    /**
     * -1 means no tab is selected. getTab then returns null, because getOrNull yields null for any
     * index outside the list.
     */
    public int currentIndex = -1;
    public final MutableState currentIndexState;
    public final FlowSource titleFlow;
    public final FlowSource urlFlow;
    public final FlowSource iconFlow;
    public final FlowSource progressFlow;
    public final FlowSource canGoBackFlow;
    public final MutableState selectedItemsState;
    public final FlowSource selectionCountFlow;
    public final FlowMapper selectedItemsSource;

    public BrowserTabViewModel() {
        MutableState create = StateFlows.create(-1);
        this.currentIndexState = create;
        // transformLatest restarts the lambda on each new index, so a tab switch cancels work
        // still running for the previously selected tab.
        this.titleFlow = AdLogUtil.transformLatest(create, new TabFlowLambda(0, this, null));
        this.urlFlow = AdLogUtil.transformLatest(create, new TabFlowLambda(1, this, null));
        this.iconFlow = AdLogUtil.transformLatest(create, new TabFlowLambda(2, this, null));
        this.progressFlow = AdLogUtil.transformLatest(create, new TabFlowLambda(3, this, null));
        this.canGoBackFlow = AdLogUtil.transformLatest(create, new TabFlowLambda(4, this, null));
        MutableState create2 = StateFlows.create(EmptyList.INSTANCE);
        this.selectedItemsState = create2;
        this.selectionCountFlow = AdLogUtil.transformLatest(create2, new TabFlowLambda(5, this, null));
        this.selectedItemsSource = new FlowMapper(create2, 12);
    }

    /**
     * The plain field is updated at once so that getCurrentTab called right after this sees the
     * new index. The flow update runs later on the view model scope.
     */
    public final void setCurrentIndex(int i) {
        this.currentIndex = i;
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new SetCurrentIndexJob(i, this, null), 3);
    }

    public final TabItem getCurrentTab() {
        return getTab(this.currentIndex);
    }

    /**
     * Out-of-range indexes, negative ones included, give null instead of throwing.
     */
    public final TabItem getTab(int i) {
        return (TabItem) CollectionsKt.getOrNull(i, this.tabs);
    }

    public final void restoreTabs() {
        e.O(ViewModelKt.getViewModelScope(this), null, 0, new RestoreTabsJob(this, null), 3);
    }
}
