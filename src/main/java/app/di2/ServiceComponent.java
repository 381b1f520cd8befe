/*
 * Gives holders of this component lazy access to services resolved from the global Koin container.
 * These are two repositories, a settings store, a crash handler, an application coroutine scope,
 * an AnalyticsComponent and three untyped services. Each field passes its own binding code, 7
 * through 15, to KoinModuleInit, and each is held in a synchronized Lazy that resolves on first
 * read.
 */
package app.di2;

import app.di.KoinModuleInit;

import app.common.FatalErrorHandler;
import app.data.SettingsStore;
import app.home.HomeRepository;
import app.user2.UserRepository;

import com.bumptech.glide.c_2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import kotlinx.coroutines.CoroutineScope;

public final class ServiceComponent implements KoinComponent {
	/**
	 * The binding codes do not follow field order: the repositories, the store and the untyped
	 * services use 10 to 15, and the startup services use 7 to 9.
	 */
	public final Lazy<HomeRepository> homeRepository = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(this, 10));

    public final Lazy secondService = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(this, 11));

    public final Lazy thirdService = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(this, 12));

    public final Lazy<UserRepository> userRepository = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(this, 13));

    public final Lazy fifthService = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(this, 14));

    public final Lazy<SettingsStore> settingsStore = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(this, 15));

    /** What App's start reads of it (as its AppComponent): the crash handler, the app's scope, the ad SDK's settings. */
    public final Lazy<FatalErrorHandler> crashHandler = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(this, 7));

    public final Lazy<CoroutineScope> appScope = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(this, 8));

    public final Lazy<AnalyticsComponent> adSdkConfig = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(this, 9));

	
	/**
	 * The global Koin context must be started before any field here is first read.
	 */
	@Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
	
}
