package login

import androidx.datastore.preferences.core.edit
import app.di2.Token
import com.google.gson.Gson
import com.mivovex.android.repository.network.api.model.LoginResponse
import datastore.UserDataStore
import datastore.UserInfo

/** Keeps a login: the token that the header interceptor sends, and the profile in the user's store. */
class LoginStore(private val userDataStore: UserDataStore, private val gson: Gson) {
    /** A guest login keeps only the token; a user's also caches the profile, as user/info answers it. */
    suspend fun saveLogin(response: LoginResponse?, guest: Boolean) {
        // Without a token nothing is written, not even the profile.
        val token = response?.token ?: return
        // Token and profile go in one edit, so readers never see one without the other.
        userDataStore.dataStore.edit {
            it[Token] = token
            // Wrapped under userInfo so the cache has the shape of the user/info answer.
            if (!guest) it[UserInfo] = gson.toJson(mapOf("userInfo" to response.userInfo))
        }
    }
}
