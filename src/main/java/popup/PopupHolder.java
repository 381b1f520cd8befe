package popup;

import android.view.View;

import ads.adapter.DispatchRunnable;

/**
 * A popup that follows its anchor: resize() takes the new content size into offsetX and offsetY,
 * and DispatchRunnable kind 21 moves and resizes the window on the anchor's thread.
 */
public final class PopupHolder {
    public final PopupLayoutParams params = new PopupLayoutParams();
    public final PopupWrapper wrapper;
    public int offsetX;
    public int offsetY;

    public PopupHolder(PopupWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void resize(View anchor, View parent, int width, int height) {
        // The new content size is kept as offsets, not in params.x and y.
        offsetX = width;
        offsetY = height;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        params.anchorX = location[0];
        // Just below the anchor: its top on screen plus its height.
        params.anchorY = location[1] + anchor.getHeight();
        parent.getLocationOnScreen(params.anchorLocation);
        // Posted, so the window moves on the anchor's thread after this call returns.
        anchor.post(new DispatchRunnable(this, 21));
    }
}
