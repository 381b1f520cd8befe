package dialogs

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import org.koin.core.context.GlobalContext

/** Shows messages from places that hold no context (the crash handler): on the main thread, with the app's context. */
class DialogUtils {
    fun toast(message: String) {
        // Comes from Koin, so no caller needs to hold a context.
        val context = GlobalContext.get().get<Context>()
        // Toasts need a looper thread. Posting lets this be called from any thread.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
