/*
 * Coroutine body that takes an integer mode, logs the change, then passes 1 or 2 to f.j together
 * with the application context. Mode 0 passes 1, mode 1 passes 2, and mode 2 chooses between them
 * from the system's current night setting. Any other value only logs. The create method makes a
 * new instance for each call, copying the application and reading the mode from the first
 * argument.
 */
package app.di2;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.d;
import com.bumptech.glide.e;
import com.bumptech.glide.f;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import logging.LogConfig;

public final class DarkModeApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    public int mode;

    public final Application application;

    @Override
    public Object invoke(Object o, Object o1) {
        // The first argument must be a Number because create casts it. invokeSuspend then runs
        // straight through with no suspension point.
        return ((DarkModeApplier) create(o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object o) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        d.u0(o);
        int i = this.mode;
        LogConfig.log("AppInitial", "SkinManager darkMode change to " + i);
        if (i != 0) {
            if (i != 1) {
                // Mode 2 follows the system night mode setting
                if (i == 2) {
                    Application application = this.application;
                    // uiMode masked with 48 (0x30, the night-mode bits) equals 32 when the system
                    // is in night mode. For example, a night configuration yields 2 and a day one
                    // yields 1.
                    if ((application.getApplicationContext().getResources().getConfiguration().uiMode & 48) == 32) {
                        Context applicationContext = application.getApplicationContext();
                        e.l(applicationContext, "getApplicationContext(...)");
                        f.j(2, applicationContext);
                    } else {
                        Context applicationContext2 = application.getApplicationContext();
                        e.l(applicationContext2, "getApplicationContext(...)");
                        f.j(1, applicationContext2);
                    }
                }
            } else {
                Application application2 = this.application;
                Context applicationContext3 = application2.getApplicationContext();
                e.l(applicationContext3, "getApplicationContext(...)");
                f.j(2, applicationContext3);
            }
        } else {
            Application application3 = this.application;
            Context applicationContext4 = application3.getApplicationContext();
            e.l(applicationContext4, "getApplicationContext(...)");
            f.j(1, applicationContext4);
        }
        return Unit.INSTANCE;
    }

    public DarkModeApplier(Application application, Continuation continuation) {
        // Arity 2 matches the two arguments that invoke receives.
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DarkModeApplier darkModeApplier = new DarkModeApplier(this.application, continuation);
        // The mode is set on the new instance rather than this one, so separate invocations never
        // share it.
        darkModeApplier.mode = ((Number) obj).intValue();
        return darkModeApplier;
    }
}
