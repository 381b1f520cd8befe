/*
 * Pairs a Koin-resolved service, wrapped in a synchronized Lazy with binding code 16, with an
 * integer state flow that starts at 0. Both are public fields that callers read and update
 * directly.
 */
package app.di2;

import app.di.KoinModuleInit;

import com.bumptech.glide.c_2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class LazyStateHolder implements KoinComponent {
    // 惰性服务
    public final Lazy lazyService = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(this, 16));

    // 状态，初始值为 0
    public final MutableStateFlow<Integer> state = StateFlowKt.MutableStateFlow(0);


    /**
     * Resolves through the global context, so Koin must be started before the lazy service is
     * first read.
     */
    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

}
