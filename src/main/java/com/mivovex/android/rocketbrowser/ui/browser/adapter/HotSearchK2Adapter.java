package com.mivovex.android.rocketbrowser.ui.browser.adapter;

import entity.LinkInfo;

import java.util.List;

/** The hot items of the K2 panel, shown as {@link HotSearchAdapter} shows them. */
public final class HotSearchK2Adapter extends HotSearchAdapter {
    /**
     * The panel's list goes to the base unchanged, and the panel refills it.
     */
    public HotSearchK2Adapter(List<LinkInfo> list) {
        super(list);
    }
}
