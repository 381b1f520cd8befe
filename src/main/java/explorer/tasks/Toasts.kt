package explorer.tasks

import android.content.Context
import com.bumptech.glide.c_2

/** A short toast of [message]. */
fun showToast(context: Context, message: String) = c_2.O(context, message)
