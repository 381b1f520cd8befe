// Stand-in for the Kuaishou SDK's KsScene (com.kwad.sdk.api, which no registry here serves): one ad
// request: placement id, count, width and reward callback extras.
package com.kwad.sdk.api;

import java.util.Map;

public final class KsScene {
    public final long posId;
    public final int adNum;
    public final int width;
    public final Map<String, String> rewardCallbackExtraData;

    private KsScene(Builder builder) {
        posId = builder.posId;
        adNum = builder.adNum;
        width = builder.width;
        rewardCallbackExtraData = builder.extraData;
    }

    public static final class Builder {
        private final long posId;
        private int adNum = 1;
        private int width;
        private Map<String, String> extraData;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            this.extraData = extraData;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
