// Stand-in for GDT's (Tencent YLH) LADI, the loaded-ad data interface (com.qq.e, which no registry
// here serves): request info and price of a loaded ad.
package com.qq.e.comm.pi;

import java.util.Map;

public interface LADI {
    Map<String, Object> getExtraInfo();

    /** The price the ad was sold at (the placeholders all cost 100). */
    default int getECPM() {
        return 100;
    }
}
