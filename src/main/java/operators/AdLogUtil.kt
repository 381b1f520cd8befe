package operators

import android.view.View
import com.qmuiteam.qmui.skin.QMUISkinHelper
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder

/** QMUI skin helpers of the screens. */
object AdLogUtil {
    /** Gives [view] the skin values that [values] puts in a QMUI skin value builder. */
    @JvmStatic
    fun applyToTabs(view: View, values: (QMUISkinValueBuilder) -> Any?) {
        val builder = QMUISkinValueBuilder.acquire()
        values(builder)
        QMUISkinHelper.setSkinValue(view, builder)
        // Released only after setSkinValue has read it, returning the builder for reuse.
        builder.release()
    }
}
