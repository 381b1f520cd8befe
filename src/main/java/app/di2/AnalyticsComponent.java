package app.di2;

import app.di.KoinModuleInit;

import com.bumptech.glide.c_2;

import koin.KoinHolder;

import j7.d;
import j7.e;

public final class AnalyticsComponent implements m9.a_2 {
    /**
     * Read eagerly from the global Koin container at construction, unlike the lazy services below.
     */
    public final String umengKey = (String) KoinHolder.get().c("umengKey");
    /**
     * Each service resolves once, on first access, under a lock; the integer picks which binding
     * KoinModuleInit resolves.
     */
    public final d firstService = c_2.A(e.SYNCHRONIZED, new KoinModuleInit(this, 2));

    public final d secondService = c_2.A(e.SYNCHRONIZED, new KoinModuleInit(this, 3));

    public final d thirdService = c_2.A(e.SYNCHRONIZED, new KoinModuleInit(this, 4));

    public final d fourthService = c_2.A(e.SYNCHRONIZED, new KoinModuleInit(this, 5));

    public final d fifthService = c_2.A(e.SYNCHRONIZED, new KoinModuleInit(this, 6));


    @Override
    public l9.a_2 getKoin() {
        return KoinHolder.get();
    }

}
