/*
 * Singleton AdState meaning initialization is held back. InitAfterSwitchLambda sets it when
 * privacy is not agreed and the cached config reports compliant. Any instance compares equal and
 * all share one fixed hash.
 */
package ad.sdk;

/**
 * 因隐私弹窗未同意导致广告初始化被阻塞
 */
public final class BlockedByPrivacyDialog implements AdState {
    public static final BlockedByPrivacyDialog INSTANCE = new BlockedByPrivacyDialog();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BlockedByPrivacyDialog)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1277789195;
    }

    @Override
    public final String toString() {
        return "BlockedByPrivacyDialog";
    }
}
