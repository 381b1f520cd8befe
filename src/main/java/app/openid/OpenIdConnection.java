/*
 * Receives bind callbacks for the remote ID service and keeps the resulting service interface on a
 * shared helper. It then wakes one thread waiting on the helper's lock, and it clears that field
 * when the service disconnects.
 */
package app.openid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import app.oaid.OpenIdHelper;
import app.openid.aidl.IOpenIdService;
import app.openid.aidl.OpenIdProxy;

public final class OpenIdConnection implements ServiceConnection {
    public final OpenIdHelper holder;

    public OpenIdConnection(OpenIdHelper holder) {
        this.holder = holder;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        OpenIdHelper helper = this.holder;
        IOpenIdService openIdService;
        if (service == null) {
            openIdService = null;
        } else {
            // Use the local implementation when in-process, otherwise wrap the binder in a proxy
            IInterface localInterface = service.queryLocalInterface("com.heytap.openid.IOpenID");
            openIdService = localInterface instanceof IOpenIdService
                    ? (IOpenIdService) localInterface
                    : new OpenIdProxy(service);
        }
        // Stored before the notify so a thread woken from waiting on the lock finds the service
        // set; a null binder stores null. The notify must hold the monitor, or it throws
        // IllegalMonitorStateException.
        helper.openIdService = openIdService;
        synchronized (holder.lock) {
            holder.lock.notify();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // No notify here, so only a connection wakes a waiter.
        holder.openIdService = null;
    }
}
