package com.bumptech.glide;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

/** Static helpers that the app's classes share: each member calls the library that does the work. */
public final class c_2 {
    private c_2() {
    }

    /** The callers hand in untyped initializers; the field that takes the result names its type. */
    @SuppressWarnings("unchecked")
    public static <T> Lazy<T> A(LazyThreadSafetyMode mode, Function0<?> initializer) {
        // The cast is unchecked; a wrong declared type fails only where the value is read.
        return (Lazy<T>) LazyKt.lazy(mode, initializer);
    }

    @SuppressWarnings("unchecked")
    public static <T> Lazy<T> B(Function0<?> initializer) {
        // Without a mode, LazyKt.lazy is synchronized.
        return (Lazy<T>) LazyKt.lazy(initializer);
    }

    public static IntProgression H(IntProgression progression, int step) {
        // step must be positive, else IllegalArgumentException; 0..10 step 3 gives 0, 3, 6, 9.
        return RangesKt.step(progression, step);
    }

    /**
     * Shows a short toast, then runs the callback that the caller hands in (a function of no
     * arguments, or null); the last argument is the caller's default-argument mask.
     */
    public static void O(Context context, CharSequence text, Function0<?> callback, int mask) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        // The callback runs right after show, not when the toast disappears; mask is ignored.
        if (callback != null) {
            callback.invoke();
        }
    }

    public static void O(Context context, CharSequence text) {
        O(context, text, null, 0);
    }

    /** Shows a short toast, then runs the callback that the caller hands in (or null); the last argument is the default-argument mask. */
    public static void J(Context context, CharSequence text, Function0<?> callback, int mask) {
        O(context, text, callback, mask);
    }

    /** A short toast on the fragment's context; the last three are the caller's duration, delay and mask. */
    public static void N(Fragment fragment, CharSequence text, int duration, long delay, int mask) {
        // duration and delay are ignored: the toast is always short and shown at once.
        O(fragment.requireContext(), text, null, mask);
    }

    public static void I(Fragment fragment, CharSequence text) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        O(fragment.requireContext(), text, null, 0);
    }

    public static void t(Context context, CharSequence text) {
        O(context, text, null, 0);
    }

    /** Shows a short toast on the fragment's screen (a failure). */
    public static void r(Fragment fragment, CharSequence text) {
        Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show();
    }
}
