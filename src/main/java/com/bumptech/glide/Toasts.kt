package com.bumptech.glide

import android.content.Context
import android.widget.Toast

/** Short toasts the screens show after a request. */
fun Context.showToast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Context.showError(text: String?) {
    // A null message still shows the generic failure text.
    Toast.makeText(this, text ?: "操作失败", Toast.LENGTH_SHORT).show()
}
