package kotlin.jvm.internal;

import com.google.gson.internal.$Gson$Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/** Static helpers that the app's classes share: each member calls the library that does the work. */
public final class k_2 {
    /** BGAQRCodeUtil's debug switch: the QR scanner logs its camera failures while it is on. */
    public static boolean a;

    private k_2() {
    }

    /**
     * {@code dp} in pixels on the screen of {@code view} (an android View). It is reached by reflection: this
     * package is loaded outside the Android class loader under Robolectric, so no Android type may stand here.
     */
    public static int n(int dp, Object view) {
        try {
            Object resources = view.getClass().getMethod("getResources").invoke(view);
            Object metrics = resources.getClass().getMethod("getDisplayMetrics").invoke(resources);
            // Rounds to nearest: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
            return (int) (dp * metrics.getClass().getField("density").getFloat(metrics) + 0.5f);
        } catch (ReflectiveOperationException e) {
            // A view without getResources, getDisplayMetrics or density fails here.
            throw new IllegalArgumentException("not a view: " + view, e);
        }
    }

    /**
     * Opens a house ad's target from {@code activity} (an android Activity): {@code jumpType} "web" in the
     * in-app page, any other in the app the system picks. Reached by reflection, as {@link #n} is.
     */
    public static void H(Object activity, String jumpType, String jumpUrl) {
        try {
            // Loaded through the activity's class loader, where the Android classes live; open is
            // static, so the target is null.
            Class.forName("app.splashad.SplashJump", true, activity.getClass().getClassLoader())
                    .getMethod("open", Object.class, String.class, String.class).invoke(null, activity, jumpType, jumpUrl);
        } catch (ReflectiveOperationException e) {
            // A missing class, a missing method and errors thrown inside open all arrive here and
            // are rethrown unchecked.
            throw new IllegalStateException("cannot open " + jumpUrl, e);
        }
    }

    public static Class<?> w(Type type) {
        return $Gson$Types.getRawType(type);
    }

    public static boolean F(Annotation[] annotations, Class<? extends Annotation> cls) {
        // isInstance also matches subtypes; an empty array gives false.
        for (Annotation annotation : annotations) {
            if (cls.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }

    /** The upper bound of type argument {@code index}: a wildcard gives its bound. */
    public static Type v(int index, ParameterizedType type) {
        // An index out of range throws.
        Type paramType = type.getActualTypeArguments()[index];
        // ? extends Number gives Number; ? super T gives Object.
        return paramType instanceof WildcardType ? ((WildcardType) paramType).getUpperBounds()[0] : paramType;
    }

    public static boolean q(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    public static String c0(Type type) {
        return $Gson$Types.typeToString(type);
    }

    /** dp to px in the fragment's resources. */
    public static int o(androidx.fragment.app.Fragment fragment, int dp) {
        // The same rounding as n: 16 dp at density 1.5 gives 24 px.
        return (int) (dp * fragment.getResources().getDisplayMetrics().density + 0.5f);
    }
}
