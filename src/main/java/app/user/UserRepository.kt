package app.user

import com.hncj.android.ad.repository.ReportRepository

/** Hands out the one report repository of the ad module. */
object UserRepository {
    /**
     * Built on first call, then the same instance for every caller.
     */
    private val repository by lazy { ReportRepository() }

    fun repository(): ReportRepository = repository
}
