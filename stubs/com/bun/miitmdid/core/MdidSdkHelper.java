// Stand-in for the MSA OAID SDK's MdidSdkHelper (msa_mdid AAR and its native library
// msaoaidsec, which cannot run here): answers the listener with ids derived from this install's
// ANDROID_ID, or unsupported without one, and returns the SDK's result code.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class MdidSdkHelper {
    /** Result: the ids were handed to the listener. */
    public static final int INIT_INFO_RESULT_OK = 1008610;
    /** Result: the device gives no ids; the listener hears an unsupported supplier. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    /**
     * The ids are name-based UUIDs built from ANDROID_ID, not read from the device vendor's
     * service as the MSA SDK does, and isLogOn is ignored.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        boolean supported = androidId != null && !androidId.isEmpty();
        listener.onSupport(new IdSupplier() {
            public boolean isSupported() {
                return supported;
            }

            public String getOAID() {
                return supported ? id("oaid" + androidId) : "";
            }

            public String getVAID() {
                return supported ? id("vaid" + androidId + context.getPackageName()) : "";
            }

            public String getAAID() {
                return supported ? id("aaid" + androidId + context.getPackageName()) : "";
            }
        });
        return supported ? INIT_INFO_RESULT_OK : INIT_ERROR_DEVICE_NOSUPPORT;
    }

    private static String id(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
