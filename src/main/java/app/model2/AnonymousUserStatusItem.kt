package app.model2

data class AnonymousUserStatusItem(
    val phoneStatus: PhoneStatus,
    val socialProviderStatus: SocialProviderStatus,
    val emailStatus: EmailStatus,
    val nameStatus: NameStatus,
    val cityStatus: CityStatus,
    val passwordStatus: PasswordStatus,
    val emailObfuscatedStatus: EmailObfuscatedStatus
) : SelectableItem {
    /**
     * Both verified and provided count as true, even when IsProvided holds a null email; only
     * EmailMissing gives false.
     */
    val isEmailProvided: Boolean
        get() = emailStatus is EmailStatus.EmailVerified || emailStatus is EmailStatus.IsProvided

    /**
     * Only NameMissing yields false; NameVerified carries no name string.
     */
    val isNameProvided: Boolean
        get() = nameStatus is NameStatus.NameVerified || nameStatus is NameStatus.IsProvided

    /**
     * Null for NoSocialProvider, otherwise the provider from UsingSocialProviders.
     */
    val socialProvider: SocialLoginProvider?
        get() = (socialProviderStatus as? SocialProviderStatus.UsingSocialProviders)?.provider

    /**
     * Unwraps the raw token from its MaskedValue; null when no social provider is used.
     */
    val socialTokenValue: String?
        get() = (socialProviderStatus as? SocialProviderStatus.UsingSocialProviders)?.socialToken?.value

    sealed class PhoneStatus {

        /**
         * Lets callers read the phone from verified or unverified states alike; NoPhone has none.
         */
        interface PhoneHolder {
            val phone: PhoneNumberItem
        }

        data class VerifiedPhone(override val phone: PhoneNumberItem) : PhoneStatus(),
            PhoneHolder

        data class NotVerifiedPhone(override val phone: PhoneNumberItem) : PhoneStatus(),
            PhoneHolder

        object NoPhone : PhoneStatus()
    }

    sealed class SocialProviderStatus {
        object NoSocialProvider : SocialProviderStatus()
        data class UsingSocialProviders(
            val socialToken: MaskedValue<String>,
            val provider: SocialLoginProvider
        ) : SocialProviderStatus()
    }

    sealed class EmailStatus {
        data class IsProvided(val email: String?) : EmailStatus()
        /**
         * Unlike IsProvided, the verified state keeps no email address.
         */
        object EmailVerified : EmailStatus()
        object EmailMissing : EmailStatus()
    }

    sealed class NameStatus {
        object NameVerified : NameStatus()
        data class IsProvided(val name: String) : NameStatus()
        object NameMissing : NameStatus()
    }

    sealed class PasswordStatus {
        /**
         * The password is kept wrapped in MaskedValue rather than as a plain string.
         */
        data class IsProvided(val password: MaskedValue<String>) : PasswordStatus()
        object PasswordMissing : PasswordStatus()
    }

    sealed class CityStatus {
        object CityMissing : CityStatus()
        data class IsProvided(val city: CityItem) : CityStatus()
    }

    sealed class EmailObfuscatedStatus {
        object EmailObfuscatedMissing : EmailObfuscatedStatus()
        data class IsProvided(val emailObfuscated: String) : EmailObfuscatedStatus()
    }

}
