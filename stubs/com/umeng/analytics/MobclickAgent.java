// Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:common), an outside analytics service that
// cannot be reached here: keeps the page collection mode it is set to and the signed-in profile id.
package com.umeng.analytics;

public final class MobclickAgent {
    public enum PageMode {
        AUTO,
        MANUAL
    }

    private static PageMode pageMode = PageMode.AUTO;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    private static String profileId;

    /** Counts the following events under this profile id. */
    public static void onProfileSignIn(String id) {
        profileId = id;
    }
}
