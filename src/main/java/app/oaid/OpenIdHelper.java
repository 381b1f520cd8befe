/*
 * Fetches the device OUID from the system OpenID service over Binder. getOpenId first caches the
 * caller's package name and the SHA1 hex of its first signing certificate in fields. If no service
 * is cached yet, it binds one and waits on lock for openIdService to be set. It then sends one
 * transaction with the package, the signature and the OUID request, and returns the reply string.
 * It returns an empty string when no service arrived or the reply is empty.
 */
package app.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import app.openid.OpenIdConnection;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.openid.aidl.IOpenIdService;
import app.openid.aidl.OpenIdProxy;

public final class OpenIdHelper {
    /**
     * Stays null until it is set while getOpenId waits; once set, later calls skip binding and
     * reuse it.
     */
    public Object openIdService = null;
    public Object packageName = null;
    public Object signature = null;
    /**
     * Monitor the binding wait blocks on for up to 3000 ms; the wait ends early only if this same
     * object is notified.
     */
    public Object lock = new Object();
    public Object connection = new OpenIdConnection(this);

    /**
     * The int argument is not used.
     */
    public OpenIdHelper(int i) {}

    public final String getOpenId(Context context) throws RemoteException {
        String str = null;
        // Resolved once and then cached, so later calls keep the first package name even if they
        // pass another context.
        if (TextUtils.isEmpty((String) packageName)) {
            this.packageName = context.getPackageName();
        }
        if (TextUtils.isEmpty((String) signature)) {
            PackageManager packageManager = context.getPackageManager();
            String pkg = (String) this.packageName;
            Signature[] signatureArr = null;
            try {
                // 64 = PackageManager.GET_SIGNATURES
                signatureArr = packageManager.getPackageInfo(pkg, 64).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // If the lookup failed or found no signatures, signature stays null, and
            // TextUtils.isEmpty treats null as empty, so the next call tries again.
            if (signatureArr != null && signatureArr.length > 0) {
                byte[] byteArray = signatureArr[0].toByteArray();
                try {
                    MessageDigest instance = MessageDigest.getInstance("SHA1");
                    if (instance != null) {
                        byte[] digest = instance.digest(byteArray);
                        StringBuilder hex = new StringBuilder();
                        for (byte value : digest) {
                            // OR-ing with 256 forces a three-digit hex string, so substring(1,3)
                            // keeps two digits with any leading zero: byte 0x0A gives 0x10A,
                            // "10a", then "0a"; byte -1 gives 511, "1ff", then "ff".
                            hex.append(Integer.toHexString(value & 255 | 256).substring(1, 3));
                        }
                        str = hex.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            this.signature = str;
        }
        // Binds the system OpenID service and waits for OpenIdConnection to hand it over; without
        // one the answer is "". Call it off the main thread, where the connection arrives.
        if (this.openIdService == null) {
            Intent intent = new Intent("action.com.heytap.openid.OPEN_ID_SERVICE")
                    .setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
            synchronized (lock) {
                // If bindService returns false there is no wait, and the null check below returns
                // the empty string at once.
                if (context.bindService(intent, (ServiceConnection) connection, Context.BIND_AUTO_CREATE)) {
                    try {
                        // Times out after 3 s; an early wake-up also falls through to the null
                        // check.
                        lock.wait(3000L);
                    } catch (InterruptedException ignored) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            if (this.openIdService == null) return "";
        }
        IOpenIdService openIdService = (IOpenIdService) this.openIdService;
        String pkg = (String) this.packageName;
        String sign = (String) this.signature;
        OpenIdProxy proxy = (OpenIdProxy) openIdService;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String openId;
        try {
            // binder call to the system OpenID service asking for the OUID
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(pkg);
            data.writeString(sign);
            data.writeString("OUID");
            // Transaction code 1 with flags 0 is a blocking two-way call, and readException
            // rethrows any error the remote side wrote into the reply.
            proxy.remote.transact(1, data, reply, 0);
            reply.readException();
            openId = reply.readString();
        } finally {
            // Both parcels go back to the pool even when the transaction throws.
            reply.recycle();
            data.recycle();
        }
        return TextUtils.isEmpty(openId) ? "" : openId;
    }
}
