/*
 * Builds address strings that carry query parameters or a configured suffix. buildUrl parses a
 * base address and appends the id and a client value resolved through Koin. The two getters join a
 * base string from PrivacyDialog with the configured suffix.
 */
package app.dialog;

import android.net.Uri;

import app.di.KoinModuleInit;
import client.ClientInfo;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import settings.AppConfigImpl;

public final class UrlBuilder implements KoinComponent {
    public int variant;

    public UrlBuilder(int variant) {
        this.variant = variant;
    }

    public UrlBuilder(int variant, int flags) {
        // flags is ignored, and any variant other than 1 becomes 0.
        this(variant == 1 ? 1 : 0);
    }

    // appends the item id and the app client to the given url
    public static final String buildUrl(UrlBuilder urlBuilder, String url, int id) {
        // A new lazy holder is made on each call, so the client lookup is not shared between
        // calls.
        Lazy<ClientInfo> clientInfo = com.bumptech.glide.c_2.A(LazyThreadSafetyMode.SYNCHRONIZED, new KoinModuleInit(urlBuilder, 18));
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // The parameters go after any existing query. For id 7 the result ends in id=7&appClient=
        // followed by the encoded client value.
        builder.appendQueryParameter("id", String.valueOf(id)).appendQueryParameter("appClient", ((ClientInfo) clientInfo.getValue()).appClient);
        String result = builder.toString();
        com.bumptech.glide.e.j(result);
        return result;
    }

    public static String getPolicyUrl() {
        return PrivacyDialog.policyUrl + ((AppConfigImpl) PrivacyDialog.koinLazy.getValue()).urlSuffix();
    }

    public static String getServiceUrl() {
        return PrivacyDialog.serviceUrl + ((AppConfigImpl) PrivacyDialog.koinLazy.getValue()).urlSuffix();
    }

    @Override
    public final Koin getKoin() {
        // Both variants return the same global container.
        switch (this.variant) {
            case 0:
                return GlobalContext.INSTANCE.get();
            default:
                return GlobalContext.INSTANCE.get();
        }
    }
}
