package com.bumptech.glide;

import com.bumptech.glide.util.Preconditions;
import com.google.zxing.common.detector.MathUtils;

/** Static helpers that R8 merged into one class: each member calls the library that it came from. */
public final class d {
    private d() {
    }

    public static <T> T l(T arg) {
        return Preconditions.checkNotNull(arg);
    }

    public static int n0(float d) {
        return MathUtils.round(d);
    }
}
