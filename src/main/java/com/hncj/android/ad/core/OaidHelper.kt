package com.hncj.android.ad.core

import ad.sdk.OaidListener
import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper

/** Reads the device's OAID through the MSA SDK and hands it (or null without one) to [listener] once. */
class OaidHelper(private val listener: OaidListener) {
    fun getDeviceIds(context: Context, channel: String) {
        // An unsupported device, or a null supplier, hands the listener null.
        val code = MdidSdkHelper.InitSdk(context, false) { supplier ->
            listener.onOaidLoaded(if (supplier != null && supplier.isSupported) supplier.oaid else null)
        }
        // The code InitSdk returns is only logged here.
        AdLogger.log("CJAdSdk.Init", "msa sdk init code $code, channel $channel")
    }
}
