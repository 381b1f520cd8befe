/*
 * Reads and writes single MMKV entries by string key, choosing the typed MMKV call from the
 * runtime type of the value or default passed in. Both accessors go through getMmkv, which builds
 * the MMKV instance lazily through MmkvInitializer on first use.
 */
package app.common;

import com.bumptech.glide.e;
import com.tencent.mmkv.MMKV;

import kotlin.Lazy;
import storage.MmkvInitializer;

public abstract class MmkvStoreKt {
    public static final Lazy<MMKV> mmkv = com.bumptech.glide.c_2.B(MmkvInitializer.INSTANCE);

    /**
     * Returns the stored value, or defaultValue when the key is absent; for example, getValue(5,
     * "k") with nothing stored returns Integer 5. A default of any type other than String,
     * Integer, Boolean or Long yields null without touching storage.
     */
    public static Object getValue(Object defaultValue, String key) {
        e.m(key, "key");
        e.m(defaultValue, "defaultValue");
        if (defaultValue instanceof String) {
            return getMmkv().decodeString(key, (String) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return Integer.valueOf(getMmkv().decodeInt(key, ((Number) defaultValue).intValue()));
        }
        if (defaultValue instanceof Boolean) {
            return Boolean.valueOf(getMmkv().decodeBool(key, ((Boolean) defaultValue).booleanValue()));
        }
        if (defaultValue instanceof Long) {
            return Long.valueOf(getMmkv().decodeLong(key, ((Number) defaultValue).longValue()));
        }
        return null;
    }

    /**
     * Values of any other type are not stored and raise no error.
     */
    public static void putValue(Object value, String key) {
        e.m(key, "key");
        e.m(value, "value");
        if (value instanceof String) {
            getMmkv().encode(key, (String) value);
        } else if (value instanceof Integer) {
            getMmkv().encode(key, ((Number) value).intValue());
        } else if (value instanceof Boolean) {
            getMmkv().encode(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Long) {
            getMmkv().encode(key, ((Number) value).longValue());
        }
    }

    public static MMKV getMmkv() {
        return mmkv.getValue();
    }
}
