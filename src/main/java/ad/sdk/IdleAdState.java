/*
 * Singleton AdState for the idle phase. Equality is by type only, the hash is a fixed constant,
 * and toString gives "Idle".
 */
package ad.sdk;

/**
 * 空闲状态
 */
public final class IdleAdState implements AdState {
    public static final IdleAdState INSTANCE = new IdleAdState();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IdleAdState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -378329326;
    }

    @Override
    public final String toString() {
        return "Idle";
    }
}
