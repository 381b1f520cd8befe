package adrepo

import com.hncj.android.ad.repository.AdRepository
import kotlin.coroutines.Continuation

/** The house reward video's request as a block for DialogUtils' IO runner: one at random from the backend. */
class LocalRewardRequest(private val repository: AdRepository, completion: Continuation<*>?) : suspend () -> Any? {
    /**
     * Each invocation makes a fresh request, so nothing is cached between runs.
     */
    override suspend fun invoke(): Any? = repository.loadRandomReward()
}
