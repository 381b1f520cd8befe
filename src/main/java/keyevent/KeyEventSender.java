package keyevent;

import android.view.View;

import ads.adapter.DispatchRunnable2;

/** Sends a view the F1 key press (DispatchRunnable2 kind 17) on its thread; state counts the sends. */
public final class KeyEventSender {
    public static int state;

    public void send(View target) {
        // Counted before posting, so state includes sends that have not run yet.
        state++;
        target.post(new DispatchRunnable2(17, this, target));
    }
}
