package com.bumptech.glide;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** Static helpers that R8 merged into one class: each member calls the library that it came from. */
public final class c_2 {
    private c_2() {
    }

    /** The merged callers hand in untyped initializers; the field that takes the result names its type. */
    @SuppressWarnings("unchecked")
    public static <T> Lazy<T> A(LazyThreadSafetyMode mode, Function0<?> initializer) {
        return (Lazy<T>) LazyKt.lazy(mode, initializer);
    }

    @SuppressWarnings("unchecked")
    public static <T> Lazy<T> B(Function0<?> initializer) {
        return (Lazy<T>) LazyKt.lazy(initializer);
    }
}
