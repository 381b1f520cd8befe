/*
 * Exposes one static helper instance, created at class load, for shared use.
 */
package app.openid;

import app.oaid.OpenIdHelper;

public abstract class OpenIdHolder {

    public static final OpenIdHelper defaultHolder = new OpenIdHelper(0);
}
