/*
 * Holds a user's profile as a cacheable value, with each nested part, such as the city, as its own
 * type that implements CacheModel.
 */
package io.galvito.cache.models

/**
 * Only email has a default (null); every other field must be passed, though nullable ones such as
 * firstBookingDate may be null.
 */
data class UserInfoCache(
    val id: String,
    val name: String,
    val photo: String,
    val email: String? = null,

    val phoneNumber: PhoneNumberCache,
    val inviteCode: String,
    val city: CityCache,
    val joinDate: DateTimeCache,
    val bookingCount: Int,
    val firstBookingDate: DateTimeCache?,
    val lastBookingDate: DateTimeCache?,
    val wallet: PriceCache,
    val hasCreditCard: Boolean,
    val userFeatureFlags: UserFeatureFlagsCache,
    val corporateProfile: CorporateProfileCache?,
    val freshchatRestoreId: String?,
    val authProviders: List<AuthProviderCache>,
    val chat: ChatCache?,
    val educationEnabled: Boolean?,
    val reservationsStatus: ReservationSuspentionCache?
) : CacheModel {


    /**
     * nameEnglish defaults to name when omitted, so both then hold the same string.
     */
    data class CityCache(
        val id: String,
        val name: String,
        val nameEnglish: String = name,
        val bounds: BoundsCache,
        val timeZoneOffset: Long,
        val supportedOperationTypes: List<OperationTypeCache>
    ) : CacheModel {
        /**
         * The values that supportedOperationTypes lists for a city.
         */
        enum class OperationTypeCache : CacheModel {
            REGULAR,
            BUSINESS
        }
    }
}
