// Stand-in for Pangle/GroMore's TTCustomController (no registry here serves the SDK): the
// privacy switches an app overrides to tell the SDK what it may read; all allowed by default.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean alist() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }
}
