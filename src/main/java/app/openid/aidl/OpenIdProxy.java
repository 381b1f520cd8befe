package app.openid.aidl;

import android.os.IBinder;

/** Client side of IOpenID on a binder from another process; calls go through {@link #remote}. */
public final class OpenIdProxy implements IOpenIdService {
    public final IBinder remote;

    public OpenIdProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Returns the wrapped remote binder, not a local stub, as IInterface expects.
     */
    @Override
    public IBinder asBinder() {
        return remote;
    }
}
