// Stand-in for GroMore's MediationValueSetBuilder (Pangle/GroMore, which no registry here serves):
// collects the values of a bridge call under their keys.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashMap;
import java.util.Map;

/**
 * Gathers values under int keys; build() copies them into a ValueSet that answers null or 0 when a
 * key is missing or holds another type.
 */
public final class MediationValueSetBuilder {
    private final Map<Integer, Object> values = new HashMap<>();

    public static MediationValueSetBuilder create() {
        return new MediationValueSetBuilder();
    }

    public MediationValueSetBuilder add(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        Map<Integer, Object> copy = new HashMap<>(values);
        return new ValueSet() {
            @Override
            public <T> T objectValue(int key, Class<T> type) {
                Object value = copy.get(key);
                return type.isInstance(value) ? type.cast(value) : null;
            }

            @Override
            public int intValue(int key) {
                Object value = copy.get(key);
                return value instanceof Number ? ((Number) value).intValue() : 0;
            }

            @Override
            public boolean containsKey(int key) {
                return copy.containsKey(key);
            }
        };
    }
}
