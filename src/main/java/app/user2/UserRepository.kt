package app.user2

import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.network.ResultFlowTransformer
import com.mivovex.android.repository.network.api.ApiResponse
import com.mivovex.android.repository.network.api.model.UserInfoResponse
import com.mivovex.android.repository.network.api.service.LoginService
import data.LoginState
import datastore.UserDataStore
import datastore.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import login.LoginStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The signed-in user: requests to the server and the profile cached in the user's store. */
class UserRepository : KoinComponent {
    /**
     * Starts from the LoginState Koin gives at construction; it does not follow later changes by
     * itself.
     */
    val sessionState = MutableStateFlow(get<LoginState>())

    fun requestContext(): ResultFlowTransformer = get()

    /**
     * Another name for requestContext.
     */
    fun requestFlow(): ResultFlowTransformer = requestContext()

    fun loginService(): LoginService = get()

    fun loginStore(): LoginStore = get()

    fun userStore(): UserDataStore = get()

    suspend fun loadUser(): ApiResponse<Map<String, UserInfoResponse>> = get<LoginService>().userInfo()

    /** Caches the profile of a successful [loadUser]. */
    suspend fun refreshUser(response: ApiResponse<Map<String, UserInfoResponse>>) {
        // Stores the whole data map as JSON; observeUserInfo reads its "userInfo" entry back.
        userStore().dataStore.edit { it[UserInfo] = get<Gson>().toJson(response.data) }
    }

    /** The cached profile, null while none is stored. */
    fun observeUserInfo(): Flow<UserInfoResponse?> = userStore().dataStore.data.map { prefs ->
        prefs[UserInfo]?.let {
            // A stored map without a "userInfo" entry gives null, as if no profile were stored.
            get<Gson>().fromJson<Map<String, UserInfoResponse?>>(it, object : TypeToken<Map<String, UserInfoResponse?>>() {}.type)?.get("userInfo")
        }
    }

    /** Fetches the profile and caches it. */
    suspend fun refreshUserInfo(): Result<Map<String, UserInfoResponse>> =
        requestContext().asResult(::loadUser, ::refreshUser, { it })

    /**
     * Tells the server, then forgets the token and profile; runs in the app's scope, so closing the
     * screen that asked does not stop it half way.
     */
    suspend fun logout() {
        // join makes the caller wait, but cancelling the caller does not cancel this job.
        get<CoroutineScope>().launch {
            // A failed server logout is swallowed, so the local token is cleared anyway.
            runCatching { loginService().logout() }
            userStore().logout()
        }.join()
    }
}
