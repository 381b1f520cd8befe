package androidx.constraintlayout.motion.widget;

import com.google.android.material.tabs.TabLayout;
import com.mivovex.android.rocketbrowser.dialog.MenuBottomSheet;

/** R8-merged runnables, told apart by kind. Kind 8: the menu sheet's grid scrolls to the selected dot's page. */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public a_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (kind == 8) {
            ((MenuBottomSheet) a).layoutManager.s(((TabLayout.Tab) b).getPosition());
        }
    }
}
