package app.user

import f5.ReportRepository

/** Hands out the one report repository of the ad module. */
object UserRepository {
    private val repository by lazy { ReportRepository() }

    fun repository(): ReportRepository = repository
}
