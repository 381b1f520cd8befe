package com.hncj.android.ad.repository

import android.os.Build
import com.hncj.android.ad.repository.localcache.AdConfigCache
import com.hncj.android.ad.repository.localcache.AdLocalCache
import com.mivovex.android.repository.network.api.ApiResponse
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit

/** Sends this install's reports (with its business id and OAID) and fetches its blacklist state. */
class ReportRepository {
    /**
     * A getter, so every access asks Koin for Retrofit and creates a new proxy; Koin must be
     * started before the first call.
     */
    private val api: ReportApi get() = GlobalContext.get().get<Retrofit>().create(ReportApi::class.java)

    suspend fun retention(): ApiResponse<Any?> = api.retention(AdConfigCache.businessId, AdLocalCache.oaid)

    suspend fun deviceInfo(): ApiResponse<Any?> = api.deviceInfo(
        mapOf(
            "businessId" to AdConfigCache.businessId, "oaid" to AdLocalCache.oaid,
            "brand" to Build.BRAND.orEmpty(), "model" to Build.MODEL.orEmpty(), "osVersion" to Build.VERSION.RELEASE.orEmpty(),
        )
    )

    suspend fun accessCpm(): ApiResponse<Any?> = api.accessCpm(AdConfigCache.businessId, AdLocalCache.oaid)

    /** Asks whether this install's OAID is blacklisted and keeps the answer in [AdConfigCache]. */
    suspend fun blacklist(): ApiResponse<Map<String, Any?>> = api.blacklist(AdLocalCache.oaid).also {
        // Only a successful answer touches the cache; missing data, or an isBlack other than true,
        // stores false.
        if (it.isSuccessful) AdConfigCache.setBlack(it.data?.get("isBlack") == true)
    }
}
