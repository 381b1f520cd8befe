// Stand-in for GroMore's MediationValueUtil (Pangle/GroMore, which no registry here serves): the
// empty answer of a bridge call for the type the caller asked for.
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

public final class MediationValueUtil {
    private MediationValueUtil() {
    }

    public static Object checkClassType(Class<?> type) {
        if (type == Boolean.class || type == boolean.class) return false;
        if (type == Integer.class || type == int.class) return 0;
        if (type == Long.class || type == long.class) return 0L;
        if (type == Double.class || type == double.class) return 0.0;
        if (type == Float.class || type == float.class) return 0f;
        return null;
    }
}
