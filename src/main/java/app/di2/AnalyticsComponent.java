package app.di2;

import app.di.KoinModuleInit;

import com.bumptech.glide.c_2;

import kotlin.Lazy;
import com.hncj.android.ad.core.AdApp;
import com.hncj.android.ad.core.AdChannel;
import com.hncj.android.ad.core.AdContext;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class AnalyticsComponent implements KoinComponent {
    /**
     * Read eagerly from the global Koin container at construction, unlike the lazy services below.
     */
    public final String umengKey = (String) GlobalContext.INSTANCE.get().getProperty("umengKey");
    /**
     * Each service resolves once, on first access, under a lock; the integer picks which binding
     * KoinModuleInit resolves. App hands them to the ad SDK's AdConfig: the ad app, the channel, the
     * log sink, the context and the event reporter.
     */
    public final Lazy<AdApp> adApp = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(this, 2));

    public final Lazy<AdChannel> channelSource = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(this, 3));

    public final Lazy<Object> logSink = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(this, 4));

    public final Lazy<AdContext> adContext = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(this, 5));

    public final Lazy<Object> reporter = c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(this, 6));


    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

}
