package app.callbacks

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.core.view.LayoutInflaterCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.qmuiteam.qmui.skin.QMUISkinLayoutInflaterFactory
import com.qmuiteam.qmui.skin.QMUISkinManager

/** [callback] hears the skin changes while [owner] lives (from its creation to its destruction). */
fun followSkin(context: Context, owner: LifecycleOwner, callback: ResultCallback) {
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        // Added at creation and removed at destruction, so the manager holds the callback only
        // while the owner lives.
        override fun onCreate(owner: LifecycleOwner) = QMUISkinManager.defaultInstance(context).addSkinChangeListener(callback)

        // Without this removal the manager would keep the callback, and whatever it refers to,
        // after the owner is gone.
        override fun onDestroy(owner: LifecycleOwner) = QMUISkinManager.defaultInstance(context).removeSkinChangeListener(callback)
    })
}

/** [screen]'s views (QMUI's title bars and buttons among them) take the skin while it is started. */
fun wearSkin(screen: ComponentActivity) {
    screen.lifecycle.addObserver(object : DefaultLifecycleObserver {
        // Registered only while started: a stopped screen is left out of skin changes until
        // onStart registers it again.
        override fun onStart(owner: LifecycleOwner) = QMUISkinManager.defaultInstance(screen).register(screen)

        override fun onStop(owner: LifecycleOwner) = QMUISkinManager.defaultInstance(screen).unRegister(screen)
    })
}

/** [screen]'s layouts give their views QMUI's skin attributes as they inflate (QMUI hands the views' creation on to AppCompat); called before the screen's super.onCreate. */
fun readSkinAttributes(screen: Activity) =
    LayoutInflaterCompat.setFactory2(screen.layoutInflater, QMUISkinLayoutInflaterFactory(screen, screen.layoutInflater))
