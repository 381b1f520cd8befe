package com.bumptech.glide;

import kotlin.jvm.internal.Intrinsics;

/** Static helpers that R8 merged into one class: each member calls the library that it came from. */
public final class e {
    private e() {
    }

    public static void m(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
