// Stand-in for Umeng's OnGetOaidListener (com.umeng.umsdk:common; see UMConfigure): the OAID
// answer, null when the device has none.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
