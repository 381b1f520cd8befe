package app.di2;

import app.di.KoinModuleInit;

import com.bumptech.glide.c_2;

import j7.d;
import j7.e;

import koin.KoinHolder;

public final class ServiceComponent implements m9.a_2 {
	/**
	 * Bindings 10 to 15 resolve lazily and thread-safely, each only on first access.
	 */
	public final d firstService = c_2.A(e.SYNCHRONIZED, new KoinModuleInit(this, 10));

    public final d secondService = c_2.A(e.SYNCHRONIZED, new KoinModuleInit(this, 11));

    public final d thirdService = c_2.A(e.SYNCHRONIZED, new KoinModuleInit(this, 12));

    public final d fourthService = c_2.A(e.SYNCHRONIZED, new KoinModuleInit(this, 13));

    public final d fifthService = c_2.A(e.SYNCHRONIZED, new KoinModuleInit(this, 14));

    public final d sixthService = c_2.A(e.SYNCHRONIZED, new KoinModuleInit(this, 15));

	
	@Override
    public l9.a_2 getKoin() {
        return KoinHolder.get();
    }
	
}
