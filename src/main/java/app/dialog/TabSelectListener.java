/*
 * Relays tab selection in the menu sheet's tab layout to the sheet. Selecting a tab posts a
 * runnable built from the sheet and the tab to the sheet's recycler view, so it runs after the
 * current callback returns rather than inside it. Reselecting or unselecting a tab does nothing
 * further.
 */
package app.dialog;

import com.mivovex.android.rocketbrowser.dialog.MenuBottomSheet;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final MenuBottomSheet sheet;

    public TabSelectListener(MenuBottomSheet menuBottomSheet) {
        this.sheet = menuBottomSheet;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        com.bumptech.glide.e.m(tab, "tab");
        MenuBottomSheet menuBottomSheet = this.sheet;
        menuBottomSheet.binding.recyclerView.post(new androidx.constraintlayout.motion.widget.a_2(8, menuBottomSheet, tab));
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        com.bumptech.glide.e.m(tab, "tab");
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        com.bumptech.glide.e.m(tab, "tab");
    }
}
