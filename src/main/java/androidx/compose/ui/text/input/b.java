package androidx.compose.ui.text.input;

import com.mivovex.android.rocketbrowser.dialog.MenuBottomSheet;

import java.util.ArrayList;

/** R8-merged runnables, told apart by kind. Kind 8: the menu sheet hands its items to its adapter. */
public final class b implements Runnable {
    public final Object target;
    public final int kind;

    public b(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            MenuBottomSheet sheet = (MenuBottomSheet) target;
            sheet.adapter.submitList(new ArrayList<>(sheet.items));
        }
    }
}
