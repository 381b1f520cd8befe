package app.common;

import com.bumptech.glide.e;
import com.tencent.mmkv.MMKV;

import services.AdServices;
import storage.MmkvInitializer;

public abstract class MmkvStoreKt {
    public static final AdServices mmkv = com.bumptech.glide.c_2.B(MmkvInitializer.INSTANCE);

    /**
     * The type of defaultValue picks the MMKV getter. String, Integer, Boolean and Long are
     * supported. Any other type returns null instead of the default.
     */
    public static Object getValue(Object defaultValue, String key) {
        e.m(key, "key");
        e.m(defaultValue, "defaultValue");
        if (defaultValue instanceof String) {
            return getMmkv().g(key, (String) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            // The int getter takes the default before the key.
            return Integer.valueOf(getMmkv().d(((Number) defaultValue).intValue(), key));
        }
        if (defaultValue instanceof Boolean) {
            return Boolean.valueOf(getMmkv().b(key, ((Boolean) defaultValue).booleanValue()));
        }
        if (defaultValue instanceof Long) {
            return Long.valueOf(getMmkv().e(key, ((Number) defaultValue).longValue()));
        }
        return null;
    }

    /**
     * Same type dispatch as getValue. A value of any other type is silently not stored.
     */
    public static void putValue(Object value, String key) {
        e.m(key, "key");
        e.m(value, "value");
        if (value instanceof String) {
            getMmkv().l(key, (String) value);
        } else if (value instanceof Integer) {
            getMmkv().i(((Number) value).intValue(), key);
        } else if (value instanceof Boolean) {
            getMmkv().m(key, (Boolean) value);
        } else if (value instanceof Long) {
            getMmkv().k(key, ((Number) value).longValue());
        }
    }

    /**
     * Lazily initialised through MmkvInitializer on first access.
     */
    public static MMKV getMmkv() {
        return (MMKV) mmkv.getValue();
    }
}
