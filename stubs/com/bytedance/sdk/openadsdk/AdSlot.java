// Stand-in for Pangle/GroMore's AdSlot (no registry here serves the SDK): which ad placement to
// load and at what size.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private String codeId;
    private int width;
    private int height;

    public String getCodeId() {
        return codeId;
    }

    public int getImgAcceptedWidth() {
        return width;
    }

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
