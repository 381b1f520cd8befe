package app.callbacks;

import com.qmuiteam.qmui.skin.QMUISkinManager;

/** Hears the app's skin change: {@link #onResult} gets the new skin (1 the default, 2 the dark one). */
public interface ResultCallback extends QMUISkinManager.OnSkinChangeListener {
    void onResult(int id);

    @Override
    default void onSkinChange(QMUISkinManager manager, int oldSkin, int newSkin) {
        onResult(newSkin);
    }
}
