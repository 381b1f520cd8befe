package app.callbacks

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.qmuiteam.qmui.skin.QMUISkinManager

/** [callback] hears the skin changes while [owner] lives (from its creation to its destruction). */
fun followSkin(context: Context, owner: LifecycleOwner, callback: ResultCallback) {
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) = QMUISkinManager.defaultInstance(context).addSkinChangeListener(callback)

        override fun onDestroy(owner: LifecycleOwner) = QMUISkinManager.defaultInstance(context).removeSkinChangeListener(callback)
    })
}
