package com.bumptech.glide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.text.DecimalFormat;

/** Static helpers that the app's classes share. */
public final class f {
    private f() {
    }

    /** The channel that the package was built for (meta-data UMENG_CHANNEL), or null. */
    public static String r(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An app without meta-data has no channel, the same result as a missing package.
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Dark status bar icons' counterpart: light icons on a dark bar (QMUI's setStatusBarDarkMode). */
    public static boolean F(android.app.Activity activity) {
        return com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarDarkMode(activity);
    }

    /** Dark icons on a light bar (QMUI's setStatusBarLightMode). */
    public static boolean G(android.app.Activity activity) {
        return com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(activity);
    }

    /** Switches the app to QMUI skin [skin] (1 the default, 2 the dark one, as App adds them). */
    public static void j(int skin, Context context) {
        // skin must be an id already added to the default manager.
        com.qmuiteam.qmui.skin.QMUISkinManager.defaultInstance(context).changeSkin(skin);
    }

    /** A byte count for people: 1023 B, 1.5 KB, 2.25 MB, ... */
    public static String L(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until below it or at TB: 1536 gives 1.5 KB, 1023 stays 1023 B, 2^50
        // bytes stay 1024 TB. Negative sizes are never scaled.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // At most two decimals, trailing zeros dropped (2.50 shows as 2.5); the decimal separator
        // follows the default locale.
        return new DecimalFormat("#.##").format(value) + " " + units[unit];
    }

    /** kotlinx's handleCoroutineException(): hands an uncaught exception of a coroutine to its handler. */
    public static void x(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }

    /** Koin's parametersOf(value): one parameter (an array stays one parameter). */
    public static org.koin.core.parameter.ParametersHolder C(Object value) {
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(value);
    }
}
