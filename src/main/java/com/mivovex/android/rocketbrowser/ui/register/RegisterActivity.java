package com.mivovex.android.rocketbrowser.ui.register;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;

import com.bumptech.glide.c_2;
import com.mivovex.android.rocketbrowser.ui.BaseFragmentActivity;

import component.KoinAware;

import container.KoinContainer;

import di.KoinHolder;

import inject.InjectInitializer;

import lazy.LazyMode;
import lazy.LazyValue;

import app.register.RegisterActivityLifecycleCollector;

import store.SharedState;

import app.browser.actions.ViewModelCreator;

/**
 * Hosts the registration flow, starting at RegisterMainFragment, and gives out a shared state from
 * Koin.
 */
public final class RegisterActivity extends BaseFragmentActivity implements KoinAware {
    public static final int requestCode = 0;

    public final LazyValue service;

    public final LazyValue sharedState;

    public RegisterActivity() {
        // service is created on first use without locking; sharedState uses synchronized lazy
        // init, so any thread can read it.
        this.service = c_2.A(LazyMode.NONE, new ViewModelCreator(this, null, 16));
        this.sharedState = c_2.A(LazyMode.SYNCHRONIZED, new InjectInitializer(this, 9));
    }

    public final SharedState getSharedState() {
        return (SharedState) this.sharedState.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Starts the lifecycle-bound collector before showing the first fragment, so that
        // fragment's first updates are not missed.
        com.bumptech.glide.e.O(LifecycleOwnerKt.getLifecycleScope(this), null, 0, new RegisterActivityLifecycleCollector(this, null), 3);
        // Adds RegisterMainFragment on every onCreate, including a recreation after a config
        // change.
        v(new RegisterMainFragment());
    }

    @Override
    public final KoinContainer getKoin() {
        return KoinHolder.koin();
    }
}
