package app.di2;

import app.di.KoinModuleInit;

import com.bumptech.glide.c_2;

import j7.d;
import j7.e;

import j8.v1_2;
import j8.w1_2;

import koin.KoinHolder;

public final class LazyStateHolder implements m9.a_2 {
    // 惰性服务
    public final d lazyService = c_2.A(e.SYNCHRONIZED, new KoinModuleInit(this, 16));

    // 状态，初始值为 0
    public final v1_2 state = w1_2.a(0);


    @Override
    public l9.a_2 getKoin() {
        return KoinHolder.get();
    }

}
