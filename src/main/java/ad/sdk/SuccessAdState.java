/*
 * Singleton AdState marking completed initialization, which InitResultLambda reacts to by
 * attaching the splash manager. Equality is by type only and the hash is a fixed constant.
 */
package ad.sdk;

/**
 * 成功状态
 * SDK 初始化流程成功完成
 */
public final class SuccessAdState implements AdState {
    public static final SuccessAdState INSTANCE = new SuccessAdState();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SuccessAdState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -51238907;
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
