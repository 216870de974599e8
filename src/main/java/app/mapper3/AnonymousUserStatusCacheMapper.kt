/*
 * Reads a cached anonymous user status back into AnonymousUserStatusItem and refuses the reverse
 * direction. toModel splits the cache object into its seven status fields, converts each field in
 * its own when expression, and then builds the item in one constructor call. Phone, social
 * provider and city values go through mappers from serviceLocator. The secret token and password
 * are unwrapped from their data and wrapped again as MaskedValue.
 */
package app.mapper3

import app.model2.AnonymousUserStatusItem
import app.model2.MaskedValue
import io.galvito.cache.models.AnonymousUserStatusCache

class AnonymousUserStatusCacheMapper : ItemMapper<AnonymousUserStatusItem, AnonymousUserStatusCache> {

    /**
     * Writing a status to the cache is not supported, and every call throws
     * UnsupportedOperationException.
     */
    override fun mapFromItem(model: AnonymousUserStatusItem): AnonymousUserStatusCache = throw UnsupportedOperationException()

    override fun toModel(model: AnonymousUserStatusCache): AnonymousUserStatusItem {

        // Destructuring binds by position through the component functions, not by name, so these
        // seven names must follow the order of the cache type's components.
        val (phoneStatus, socialProviderStatus, emailStatus, nameStatus, cityStatus, passwordStatus, emailObfuscatedStatus) = model

        // Each when below is an exhaustive expression, so any new cache status case needs a branch
        // here. An absent phone becomes NoPhone. Both phone cases convert the stored number with
        // the same phone mapper and differ only in the wrapper type.
        val phoneItem = when (phoneStatus) {
            AnonymousUserStatusCache.PhoneStatus.NotProvided -> AnonymousUserStatusItem.PhoneStatus.NoPhone
            is AnonymousUserStatusCache.PhoneStatus.NotVerifiedPhone -> AnonymousUserStatusItem.PhoneStatus.NotVerifiedPhone(
                    phone = serviceLocator.phoneNumberCacheMapper().toDomain(phoneStatus.phone)
            )
            is AnonymousUserStatusCache.PhoneStatus.VerifiedPhone -> AnonymousUserStatusItem.PhoneStatus.VerifiedPhone(
                    phone = serviceLocator.phoneNumberCacheMapper().toDomain(phoneStatus.phone)
            )
        }

        // The raw token data is wrapped in MaskedValue, so the item never holds the cache's
        // SensitiveDataCache type.
        val socialProviderItem = when (socialProviderStatus) {
            AnonymousUserStatusCache.SocialProviderStatus.NotUsingSocialProviders -> AnonymousUserStatusItem.SocialProviderStatus.NoSocialProvider
            is AnonymousUserStatusCache.SocialProviderStatus.UsingSocialProviders -> AnonymousUserStatusItem.SocialProviderStatus.UsingSocialProviders(
                    socialToken = MaskedValue(socialProviderStatus.socialToken.data),
                    provider = serviceLocator.socialProviderMapper().toModel(socialProviderStatus.provider)
            )
        }

        val emailItem = when (emailStatus) {
            AnonymousUserStatusCache.EmailStatus.NotProvided -> AnonymousUserStatusItem.EmailStatus.EmailMissing
            is AnonymousUserStatusCache.EmailStatus.IsProvided -> AnonymousUserStatusItem.EmailStatus.IsProvided(emailStatus.email)
            // ValidButNotProvided becomes EmailVerified, a state with no address attached. The
            // name status below does the same with NameVerified.
            AnonymousUserStatusCache.EmailStatus.ValidButNotProvided -> AnonymousUserStatusItem.EmailStatus.EmailVerified
        }

        val nameItem = when (nameStatus) {
            AnonymousUserStatusCache.NameStatus.NotProvided -> AnonymousUserStatusItem.NameStatus.NameMissing
            is AnonymousUserStatusCache.NameStatus.IsProvided -> AnonymousUserStatusItem.NameStatus.IsProvided(nameStatus.name)
            AnonymousUserStatusCache.NameStatus.ValidButNotProvided -> AnonymousUserStatusItem.NameStatus.NameVerified
        }

        // City has only two states, and a provided city is converted with toCityModel of the city
        // mapper.
        val cityItem = when (cityStatus) {
            AnonymousUserStatusCache.CityStatus.NotProvided -> AnonymousUserStatusItem.CityStatus.CityMissing
            is AnonymousUserStatusCache.CityStatus.IsProvided -> AnonymousUserStatusItem.CityStatus.IsProvided(
                    city = serviceLocator.cityCacheMapper().toCityModel(cityStatus.city)
            )
        }

        // Like the token, the password is taken from its data and wrapped again as MaskedValue.
        val passwordItem = when (passwordStatus) {
            AnonymousUserStatusCache.PasswordStatus.NotProvided -> AnonymousUserStatusItem.PasswordStatus.PasswordMissing
            is AnonymousUserStatusCache.PasswordStatus.IsProvided -> AnonymousUserStatusItem.PasswordStatus.IsProvided(
                    password = MaskedValue(passwordStatus.password.data)
            )
        }

        val emailObfuscatedItem = when (emailObfuscatedStatus) {
            AnonymousUserStatusCache.EmailObfuscatedStatus.NotProvided -> AnonymousUserStatusItem.EmailObfuscatedStatus.EmailObfuscatedMissing
            is AnonymousUserStatusCache.EmailObfuscatedStatus.IsProvided -> AnonymousUserStatusItem.EmailObfuscatedStatus.IsProvided(
                    emailObfuscated = emailObfuscatedStatus.emailObfuscated
            )
        }

        return AnonymousUserStatusItem(
                phoneStatus = phoneItem,
                socialProviderStatus = socialProviderItem,
                emailStatus = emailItem,
                nameStatus = nameItem,
                cityStatus = cityItem,
                passwordStatus = passwordItem,
                emailObfuscatedStatus = emailObfuscatedItem
        )
    }
}
