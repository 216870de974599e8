/*
 * Keeps the current authentication info and a verification code id in memory and mirrors them to
 * shared preferences, loading both once at construction. Setters update the field and then write
 * each preference key, and they skip all writes when the new value equals the current one. clear
 * drops the auth info and removes its keys. Getters and mutators share the instance lock, so a
 * getter waits until a running setter or clear has finished.
 */
package app.auth.session

import app.navigation.SharedPrefWrapper
import io.galvito.cache.models.AuthProviderCache
import io.galvito.cache.models.AuthenticationInfoCache

class AuthInfoStore(
    private val sharedPrefs: SharedPrefWrapper,
) {

    @get:Synchronized
    var authInfo: AuthenticationInfoCache? = null
        private set

    @get:Synchronized
    var verificationCodeId: String? = null
        private set

    @Synchronized
    private fun loadAuthInfo() {
        // Auth info is rebuilt only when a non-blank access token is stored; otherwise authInfo
        // stays null. Providers are stored as a comma-joined list: "google,apple" gives [Google,
        // Apple] and an unknown name maps to Basic. A missing value becomes [Basic], because
        // splitting an empty string yields one empty item.
        if (sharedPrefs.getString(ACCESS_TOKEN_PREF_KEY).isNullOrBlank().not()) {
            authInfo = AuthenticationInfoCache(
                accessToken = sharedPrefs.getString(ACCESS_TOKEN_PREF_KEY).orEmpty(),
                refreshToken = sharedPrefs.getString(REFRESH_TOKEN_PREF_KEY).orEmpty(),
                socketsToken = sharedPrefs.getString(SOCKETS_TOKEN_PREF_KEY).orEmpty(),
                isVerified = sharedPrefs.getBoolean(IS_VERIFIED_PREF_KEY, false),
                authProvider = sharedPrefs.getString(AUTH_PROVIDER_PREF_KEY).orEmpty().split(",")
                    .map { provider ->
                        when (provider.lowercase()) {
                            "google" -> AuthProviderCache.Google
                            "facebook" -> AuthProviderCache.Facebook
                            "apple" -> AuthProviderCache.Apple
                            "basic" -> AuthProviderCache.Basic
                            else -> AuthProviderCache.Basic
                        }
                    }
            )
        }
    }

    init {
        // Both loaders run from the constructor, so the properties hold the stored values before
        // any caller can read them.
        loadAuthInfo()
        loadVerificationCodeId()
    }

    @Synchronized
    private fun loadVerificationCodeId() {
        verificationCodeId = sharedPrefs.getStringOrNull(VERIFICATION_CODE_ID_PREF_KEY)
    }

    @Synchronized
    fun clear() {
        authInfo = null
        sharedPrefs.remove(ACCESS_TOKEN_PREF_KEY)
        sharedPrefs.remove(REFRESH_TOKEN_PREF_KEY)
        sharedPrefs.remove(AUTH_PROVIDER_PREF_KEY)
        sharedPrefs.remove(IS_VERIFIED_PREF_KEY)
        sharedPrefs.remove(SOCKETS_TOKEN_PREF_KEY)
    }

    @Synchronized
    fun setVerificationCodeId(id: String) {
        // An unchanged id returns early, so the preference is not rewritten.
        if (verificationCodeId == id) return
        verificationCodeId = id
        sharedPrefs.putString(VERIFICATION_CODE_ID_PREF_KEY, id)
    }

    @Synchronized
    fun setAuthInfo(info: AuthenticationInfoCache) {
        // Equal info skips every preference write below.
        if (authInfo == info) return
        authInfo = info
        sharedPrefs.putString(ACCESS_TOKEN_PREF_KEY, info.accessToken)
        sharedPrefs.putString(REFRESH_TOKEN_PREF_KEY, info.refreshToken)
        sharedPrefs.putString(SOCKETS_TOKEN_PREF_KEY, info.socketsToken)
        sharedPrefs.putBoolean(IS_VERIFIED_PREF_KEY, info.isVerified)
        // Writes the lowercase names that loadAuthInfo parses, so a stored list reads back as the
        // same providers.
        sharedPrefs.putString(AUTH_PROVIDER_PREF_KEY, info.authProvider.joinToString(",") {
            when (it) {
                AuthProviderCache.Facebook -> "facebook"
                AuthProviderCache.Google -> "google"
                AuthProviderCache.Basic -> "basic"
                AuthProviderCache.Apple -> "apple"
            }
        })
    }

    companion object {
        private const val IS_VERIFIED_PREF_KEY = "is_verified_pref_key"
        private const val ACCESS_TOKEN_PREF_KEY = "access_token_pref_key"
        private const val REFRESH_TOKEN_PREF_KEY = "refresh_token_pref_key"
        private const val SOCKETS_TOKEN_PREF_KEY = "sockets_token_pref_key"
        private const val AUTH_PROVIDER_PREF_KEY = "auth_provider_pref_key"
        private const val VERIFICATION_CODE_ID_PREF_KEY = "verification_code_id_pref_key"
    }
}
