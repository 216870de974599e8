/*
 * Closed set of action values describing changes to a cached anonymous user. Data-bearing cases
 * hold the value to attach; object cases hold nothing and exist once each. Because the class is
 * sealed, an exhaustive when must cover every case.
 */
package io.galvito.cache.models

sealed class AnonymousUserActionCache {
    data class AttachSocialProvider(
        val socialToken: SensitiveDataCache<String>,
        val provider: SocialProviderCache
    ) : AnonymousUserActionCache()

    data class AttachPhoneNumber(
        val phoneNumber: PhoneNumberCache,
        val isVerified: Boolean
    ) : AnonymousUserActionCache()

    data class AttachValidEmail(val email: String) : AnonymousUserActionCache()
    /**
     * Carries no email value, unlike AttachValidEmail above.
     */
    object AttachUnknownValidEmail : AnonymousUserActionCache()
    object ResetEmail : AnonymousUserActionCache()

    data class AttachValidName(val name: String) : AnonymousUserActionCache()
    object AttachUnknownValidName : AnonymousUserActionCache()
    object ResetName : AnonymousUserActionCache()

    data class AttachObfuscatedEmail(val obfuscatedEmail: String) : AnonymousUserActionCache()
    object ResetObfuscatedEmail : AnonymousUserActionCache()

    /**
     * Password is wrapped in SensitiveDataCache, as the social token is.
     */
    data class AttachPassword(val password: SensitiveDataCache<String>) : AnonymousUserActionCache()
    object ResetPassword : AnonymousUserActionCache()
    object Reset : AnonymousUserActionCache()

    object TerminateSession : AnonymousUserActionCache()
    object NewSession : AnonymousUserActionCache()

}
