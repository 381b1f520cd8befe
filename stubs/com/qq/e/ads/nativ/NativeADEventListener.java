// Stand-in for GDT's (Tencent YLH) NativeADEventListener (com.qq.e, which no registry here serves):
// a self-rendered ad's exposure, click, error and status events.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
