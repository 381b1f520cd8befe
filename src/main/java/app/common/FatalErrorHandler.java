/*
 * Logs any uncaught exception with its thread id under the FatalError tag, then shows a fixed
 * toast through the shared DialogUtils.
 */
package app.common;

import com.bumptech.glide.e;

import dialogs.DialogUtils;
import logging.LogConfig;
import singletons.KoinHolder;

public final class FatalErrorHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable error) {
        e.m(thread, "t");
        e.m(error, "e");
        LogConfig.d("FatalError", "thread " + thread.getId(), error);
        String message = "程序发生了一些错误~";
        if (message.length() == 0) {
            return;
        }
        // Creates the shared DialogUtils on demand, so the toast can show even if nothing set it
        // up earlier.
        if (KoinHolder.dialogUtils == null) {
            KoinHolder.dialogUtils = new DialogUtils();
        }
        KoinHolder.dialogUtils.toast(message);
    }
}
