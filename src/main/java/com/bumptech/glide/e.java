package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog;
import com.csyzmkj.csbrowser.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;

/** Static helpers that the app's classes share: each member calls the library that does the work. */
public final class e {
    /**
     * Only static members, so there are never instances.
     */
    private e() {
    }

    /**
     * Throws when a parameter Kotlin declares non-null arrives as null; paramName is named in the
     * message.
     */
    public static void m(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * Throws when a value that a Java call returned, and Kotlin treats as non-null, is null;
     * expression is quoted in the message.
     */
    public static void l(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Null-safe equality: two nulls are equal, otherwise a.equals(b) decides.
     */
    public static boolean c(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void j(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** Sets a Kotlin function as the view's click listener. */
    public static void R(View view, Function1<? super View, ?> onClick) {
        // Each click hands the clicked view to onClick; whatever onClick returns is dropped.
        view.setOnClickListener(onClick::invoke);
    }

    /** Shows the view when visible is true, else hides it (GONE). */
    public static void Z(View view, boolean visible) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static Drawable E(Context context, int attr, Resources.Theme theme) {
        return QMUIResHelper.getAttrDrawable(context, theme, attr);
    }

    /**
     * The popup that tells why a permission is asked for while the system request shows: title
     * and message in a card at the top of the screen.
     */
    public static QMUIBaseDialog s(Context context, String title, String message) {
        QMUIBaseDialog dialog = new QMUIBaseDialog(context, R.style.MessageDialogStyle);
        int padding = QMUIDisplayHelper.dp2px(context, 16);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(padding, padding, padding, padding);
        card.setBackgroundColor(0xFFFFFFFF);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(16);
        titleView.setTextColor(0xFF222222);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(0xFF666666);
        card.addView(titleView);
        card.addView(messageView);
        dialog.setContentView(card);
        // getWindow() can be null; then the dialog keeps its default place and size.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, as tall as the card.
            window.setLayout(-1, -2);
        }
        return dialog;
    }

    /** {@code launch}: the caller passes the context (null for none), the start (0 default), the block and its mask. */
    public static kotlinx.coroutines.Job O(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, int start,
                                           kotlin.jvm.functions.Function2<? super kotlinx.coroutines.CoroutineScope, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> block, int mask) {
        // start indexes CoroutineStart in declared order, so 0 is DEFAULT; an index out of range
        // throws ArrayIndexOutOfBoundsException.
        return kotlinx.coroutines.BuildersKt.launch(scope, context == null ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
                kotlinx.coroutines.CoroutineStart.values()[start], block);
    }

    /** {@code runBlocking}: runs the suspend [block] on this thread and returns its result. */
    public static <T> T W(kotlin.jvm.functions.Function2<? super kotlinx.coroutines.CoroutineScope, ? super kotlin.coroutines.Continuation<? super T>, ?> block) {
        try {
            return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so code further up this thread still sees it.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** The colour of the skin attribute in the theme; with no skin theme yet, the page text colour. */
    public static int B(int attr, Resources.Theme theme) {
        return theme == null ? 0xFF333333 : com.qmuiteam.qmui.util.QMUIResHelper.getAttrColor(theme, attr);
    }

    /** The system clipboard, from the application's context. */
    public static Object J() {
        // Koin must already be started, or this lookup fails. Callers get the clipboard as Object
        // and cast it themselves.
        android.content.Context context = org.koin.java.KoinJavaComponent.get(android.content.Context.class);
        return context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
    }

    /** A lateinit property read before it was set. */
    public static void b0(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Kotlin's intercepted(): the continuation as its dispatcher wraps it. */
    public static <T> Continuation<T> L(Continuation<T> continuation) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
    }

    /** The lifecycle that a request manager follows (package-private in Glide). */
    public static com.bumptech.glide.manager.Lifecycle lifecycleOf(RequestManager requestManager) {
        // This class sits in Glide's package so it can read the package-private field.
        return requestManager.lifecycle;
    }
}
