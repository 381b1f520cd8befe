package androidx.constraintlayout.motion.widget;

import android.app.Activity;
import android.widget.Toast;

/** Runnables, told apart by kind. Kind 8: the menu sheet's grid scrolls to the selected dot's page. Kind 17: the ad loads' message to the user, a short toast on the activity. */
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
        // The types of a and b depend on kind; other kinds do nothing.
        if (kind == 8) {
            ((com.mivovex.android.rocketbrowser.dialog.MenuBottomSheet) a).layoutManager.s(((com.google.android.material.tabs.TabLayout.Tab) b).getPosition());
        } else if (kind == 17) {
            // Toast needs a thread with a looper, so this must run on one such as the main thread.
            Toast.makeText((Activity) a, (String) b, Toast.LENGTH_SHORT).show();
        }
    }
}
