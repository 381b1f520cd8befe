package app.openid.aidl;

import android.os.IInterface;

/** The HeyTap OpenID service's binder interface "com.heytap.openid.IOpenID", as the AIDL tool names it. */
public interface IOpenIdService extends IInterface {
}
