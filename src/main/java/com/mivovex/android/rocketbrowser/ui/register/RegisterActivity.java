/*
 * Hosts the registration flow. onCreate starts RegisterActivityLifecycleCollector on the
 * activity's lifecycle scope and then opens RegisterMainFragment. RegisterViewModel and
 * SharedState are held in Lazy fields and produced on first use through their getters.
 */
package com.mivovex.android.rocketbrowser.ui.register;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;

import com.bumptech.glide.c_2;
import com.mivovex.android.rocketbrowser.ui.BaseFragmentActivity;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.java.KoinJavaComponent;

import inject.InjectInitializer;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.register.RegisterActivityLifecycleCollector;

import store.SharedState;

import viewmodel.ViewModelLazyInitializer;

public final class RegisterActivity extends BaseFragmentActivity implements KoinComponent {
    public static final int requestCode = 0;

    public final Lazy<RegisterViewModel> service;

    private final Lazy<SharedState> sharedState;

    public RegisterActivity() {
        // The provider lambda hands this activity itself to ViewModelLazyInitializer.
        this.service = c_2.A(LazyThreadSafetyMode.NONE, new ViewModelLazyInitializer(this, () -> this, 16));
        this.sharedState = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new InjectInitializer(this, 9));
    }

    public final SharedState getSharedState() {
        return this.sharedState.getValue();
    }

    public final RegisterViewModel getViewModel() {
        return this.service.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // super.onCreate runs first so the base activity is set up before the collector starts and
        // the first fragment is shown.
        super.onCreate(bundle);
        com.bumptech.glide.e.O(LifecycleOwnerKt.getLifecycleScope(this), null, 0, new RegisterActivityLifecycleCollector(this), 3);
        startFragment(new RegisterMainFragment());
    }

    @Override
    public final Koin getKoin() {
        return KoinJavaComponent.getKoin();
    }
}
