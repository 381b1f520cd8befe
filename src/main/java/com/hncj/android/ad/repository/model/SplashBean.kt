package com.hncj.android.ad.repository.model

/**
 * One house (local) splash ad of the server's list: up to three images, where a tap or a shake
 * leads ([jump_type] "web" or "app", [jump_url]), and the shake that opens it ([shake] 1 = on,
 * [trigger] = acceleration in m/s², [angle] = turn in degrees).
 */
data class SplashBean(
    val id: Int = 0,
    val img1_url: String? = null,
    val img2_url: String? = null,
    val img3_url: String? = null,
    val jump_type: String? = null,
    val jump_url: String? = null,
    val shake: Int = 0,
    val trigger: Int = 15,
    val angle: Int = 35,
) {
    /**
     * Any value other than 1, the default 0 included, leaves the shake off.
     */
    val isShakeEnabled: Boolean get() = shake == 1
}
