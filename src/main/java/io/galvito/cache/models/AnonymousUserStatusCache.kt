/*
 * Holds the status of each user detail as one immutable cache model, where every field is a sealed
 * class whose cases either carry a value or mark it absent. Because fields are vals on a data
 * class, an updated state is made with copy(). An exhaustive when over one of these types must
 * handle every case listed here.
 */
package io.galvito.cache.models

/**
 * Every field defaults to its empty case, so AnonymousUserStatusCache() starts with nothing
 * provided.
 */
data class AnonymousUserStatusCache(
        val phoneStatus: PhoneStatus = PhoneStatus.NotProvided,
        val socialProviderStatus: SocialProviderStatus = SocialProviderStatus.NotUsingSocialProviders,
        val emailStatus: EmailStatus = EmailStatus.NotProvided,
        val nameStatus: NameStatus = NameStatus.NotProvided,
        val cityStatus: CityStatus = CityStatus.NotProvided,
        val passwordStatus: PasswordStatus = PasswordStatus.NotProvided,
        val emailObfuscatedStatus: EmailObfuscatedStatus = EmailObfuscatedStatus.NotProvided
): CacheModel {

    /**
     * Both phone cases hold the same PhoneNumberCache, so only the case records verification.
     */
    sealed class PhoneStatus {
        object NotProvided: PhoneStatus()
        data class NotVerifiedPhone(val phone: PhoneNumberCache): PhoneStatus()
        data class VerifiedPhone(val phone: PhoneNumberCache): PhoneStatus()
    }

    sealed class SocialProviderStatus {
        object NotUsingSocialProviders: SocialProviderStatus()
        /**
         * Token and provider are set together, so neither exists here without the other.
         */
        data class UsingSocialProviders(val socialToken: SensitiveDataCache<String>, val provider: SocialProviderCache): SocialProviderStatus()
    }

    sealed class EmailStatus {
        object NotProvided: EmailStatus()
        /**
         * ValidButNotProvided carries no address, so only IsProvided yields one.
         */
        object ValidButNotProvided: EmailStatus()
        data class IsProvided(val email: String): EmailStatus()
    }

    sealed class NameStatus {
        object NotProvided: NameStatus()
        object ValidButNotProvided: NameStatus()
        data class IsProvided(val name: String): NameStatus()
    }

    sealed class PasswordStatus {
        object NotProvided: PasswordStatus()
        data class IsProvided(val password: SensitiveDataCache<String>): PasswordStatus()
    }

    sealed class CityStatus {
        object NotProvided: CityStatus()
        data class IsProvided(val city: UserInfoCache.CityCache): CityStatus()
    }

    sealed class EmailObfuscatedStatus {
        object NotProvided: EmailObfuscatedStatus()
        data class IsProvided(val emailObfuscated: String): EmailObfuscatedStatus()
    }
}
