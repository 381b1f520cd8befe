package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIResHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Static helpers that R8 merged into one class: each member calls the library that it came from. */
public final class e {
    private e() {
    }

    public static void m(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void l(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean c(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void j(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** Sets a Kotlin function as the view's click listener. */
    public static void R(View view, Function1<? super View, ?> onClick) {
        view.setOnClickListener(onClick::invoke);
    }

    public static Drawable E(Context context, int attr, Resources.Theme theme) {
        return QMUIResHelper.getAttrDrawable(context, theme, attr);
    }
}
