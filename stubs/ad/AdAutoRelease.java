package ad;

import android.app.Activity;

import java.util.HashMap;

/**
 * Stands in for the CJAdSdk's auto-release registry (an outside ad SDK that no registry serves):
 * the per-activity ad release managers, keyed by their activity.
 */
public final class AdAutoRelease {
    public static final HashMap<Activity, Object> autoReleaseMap = new HashMap<>();

    private AdAutoRelease() {
    }
}
