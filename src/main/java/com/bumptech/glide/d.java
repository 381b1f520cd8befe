package com.bumptech.glide;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.bumptech.glide.util.Preconditions;
import com.google.zxing.common.detector.MathUtils;

/** Static helpers that the app's classes share: each member calls the library that does the work. */
public final class d {
    private d() {
    }

    public static <T> T l(T arg) {
        // Throws NullPointerException on null, otherwise returns arg itself.
        return Preconditions.checkNotNull(arg);
    }

    /** Kotlin's trimIndent. */
    public static String z0(String text) {
        return kotlin.text.StringsKt.trimIndent(text);
    }

    public static int n0(float d) {
        // Rounds half away from zero: 2.5 gives 3, -2.5 gives -3.
        return MathUtils.round(d);
    }

    /** {@code text} with each of {@code spans} over all of it (core-ktx's inSpans). */
    public static SpannableStringBuilder g0(CharSequence text, Object[] spans) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (Object span : spans) {
            // Every span covers the whole text, 0 to length; EXCLUSIVE_EXCLUSIVE keeps text
            // inserted at either edge outside it.
            builder.setSpan(span, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** {@code ResultKt.throwOnFailure}: a coroutine resumed with a failure rethrows it. */
    public static void u0(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** Kotlin's createFailure(): a failed Result holding the exception. */
    public static Object w(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
