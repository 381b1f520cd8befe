// Stand-in for GroMore's IMediationCustomizeVideo (Pangle/GroMore, which no registry here serves):
// the video progress reports an adapter's native ad passes on.
package com.bytedance.sdk.openadsdk.mediation.bridge;

public interface IMediationCustomizeVideo {
    String getVideoUrl();

    void reportVideoAutoStart();

    void reportVideoBreak(long position);

    void reportVideoContinue(long position);

    void reportVideoError(long position, int code, int extra);

    void reportVideoFinish();

    void reportVideoPause(long position);

    void reportVideoStart();

    void reportVideoStartError(int code, int extra);
}
