package network

import org.koin.core.context.GlobalContext
import retrofit2.Retrofit

/** The app's Retrofit on the backend that the Koin `host` property names. */
object ApiClient {
    /**
     * Koin must be started; each call asks the container for its Retrofit.
     */
    @JvmStatic
    fun instance(): Retrofit = GlobalContext.get().get()
}
