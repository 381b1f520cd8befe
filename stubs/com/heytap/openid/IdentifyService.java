// Stand-in for the HeyTap (OPPO) OpenID system service (package com.heytap.openid, action
// "action.com.heytap.openid.OPEN_ID_SERVICE"), which exists only on those phones: a service whose
// binder answers the IOpenID call 1 (package, signature, id type) with a stable id of that
// package and type, or "" for an unknown type.
package com.heytap.openid;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public final class IdentifyService extends Service {
    public static final String DESCRIPTOR = "com.heytap.openid.IOpenID";
    public static final String ACTION = "action.com.heytap.openid.OPEN_ID_SERVICE";

    /** The binder the service hands to those who bind it. */
    public static final class OpenIdBinder extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            String pkg = data.readString();
            String sign = data.readString();
            String type = data.readString();
            boolean known = Arrays.asList("OUID", "DUID", "GUID", "AUID").contains(type);
            reply.writeNoException();
            reply.writeString(known && pkg != null
                    ? UUID.nameUUIDFromBytes((type + pkg + sign).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "")
                    : "");
            return true;
        }
    }

    private final OpenIdBinder binder = new OpenIdBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
