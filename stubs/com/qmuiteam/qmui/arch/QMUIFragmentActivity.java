package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Stands in for QMUI's arch module ({@code com.qmuiteam:arch}), which no registry here serves: an
 * activity whose content is one container (id {@link #getContextViewId()}) holding a stack of
 * fragments; {@link #startFragment} pushes one, back pops it, and the last one's back finishes.
 */
public abstract class QMUIFragmentActivity extends AppCompatActivity {
    protected abstract int getContextViewId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(getContextViewId());
        setContentView(container);
    }

    /** Shows the fragment in the container; from the second one on, back returns to the one before. */
    public int startFragment(Fragment fragment) {
        boolean first = getSupportFragmentManager().findFragmentById(getContextViewId()) == null;
        // No enter or exit animations are set here, unlike QMUI, which animates each push and pop.
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(getContextViewId(), fragment, fragment.getClass().getSimpleName());
        if (!first) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        return transaction.commit();
    }
}
