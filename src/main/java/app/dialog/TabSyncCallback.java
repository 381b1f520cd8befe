/*
 * Keeps the menu sheet's tab strip matched to the pages of its grid layout manager. A page change
 * selects the matching tab and reports the index through the builder's onSelect. A page count
 * change adds or removes tabs, and tabCount remembers how many tabs this callback has created.
 */
package app.dialog;

import com.mivovex.android.rocketbrowser.dialog.MenuBottomSheet;
import com.google.android.material.tabs.TabLayout;

import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager;

public final class TabSyncCallback implements PagerGridLayoutManager.PagerChangedListener {
    public int tabCount;
    public final MenuBottomSheet sheet;
    public final MenuBuilder callbacks;

    public TabSyncCallback(MenuBottomSheet menuBottomSheet, MenuBuilder menuBuilder) {
        this.sheet = menuBottomSheet;
        this.callbacks = menuBuilder;
    }

    @Override
    public final void onPageSelected(int position) {
        // getTabAt returns null when the position is past the last tab; in that case only the
        // callback runs.
        TabLayout.Tab tabAt = this.sheet.binding.tabLayout.getTabAt(position);
        if (tabAt != null) {
            tabAt.select();
        }
        this.callbacks.onSelect.invoke(Integer.valueOf(position));
    }

    @Override
    public final void onPageCountChanged(int count) {
        // tabCount starts at 0, so the first call with a positive count adds that many tabs.
        int previousCount = this.tabCount;
        if (previousCount == count) {
            return;
        }
        MenuBottomSheet menuBottomSheet = this.sheet;
        if (count <= 0) {
            menuBottomSheet.binding.tabLayout.removeAllTabs();
            this.tabCount = 0;
        } else {
            if (count <= previousCount) {
                // remove from the end so the remaining indices stay valid
                for (int index = previousCount - 1; index >= count; index--) {
                    menuBottomSheet.binding.tabLayout.removeTabAt(index);
                }
            } else {
                // Going from 3 to 5 pages adds 2 tabs at the end, and neither new tab is selected.
                for (int added = 0; added < count - previousCount; added++) {
                    TabLayout tabLayout = menuBottomSheet.binding.tabLayout;
                    tabLayout.addTab(tabLayout.newTab(), false);
                }
            }
            this.tabCount = count;
        }
    }
}
