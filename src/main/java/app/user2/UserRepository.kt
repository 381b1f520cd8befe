package app.user2

import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import com.mivovex.android.repository.network.ResultFlowTransformer
import com.mivovex.android.repository.network.api.ApiResponse
import com.mivovex.android.repository.network.api.model.UserInfoResponse
import com.mivovex.android.repository.network.api.service.LoginService
import datastore.UserDataStore
import datastore.UserInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The signed-in user: requests to the server and the profile cached in the user's store. */
class UserRepository : KoinComponent {
    fun requestContext(): ResultFlowTransformer = get()

    fun userStore(): UserDataStore = get()

    suspend fun loadUser(): ApiResponse<Map<String, UserInfoResponse>> = get<LoginService>().userInfo()

    /** Caches the profile of a successful [loadUser]. */
    suspend fun refreshUser(response: ApiResponse<Map<String, UserInfoResponse>>) {
        userStore().dataStore.edit { it[UserInfo] = get<Gson>().toJson(response.data) }
    }
}
