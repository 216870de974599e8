/*
 * Converts the full user profile between the domain UserInfoItem and the cache UserInfoCache in
 * both directions. Plain values such as id, name, photo, email, inviteCode, hasCreditCard,
 * freshchatRestoreId and educationEnabled are copied as they are. Each structured field goes
 * through its own cache mapper, fetched from ServiceLocator.instance at the time of the call.
 * toCache and toModel must stay field-for-field mirrors so that a profile can be written to the
 * cache and read back. mapFromItem uses the toCache path.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.UserInfoItem
import io.galvito.cache.models.UserInfoCache

/**
 * The optional fields firstBookingDate, lastBookingDate, corporateProfile, chat and
 * reservationStatus are converted only when present and otherwise stay null. authProviders is
 * mapped element by element, so order is kept and an empty list stays empty.
 */
class UserInfoCacheMapper : ItemMapper<SelectableItem, Any> {
    /**
     * Several names differ between the two forms: bookingsCount becomes bookingCount,
     * userFeatureFlagsItem becomes userFeatureFlags, and reservationStatus becomes
     * reservationsStatus. toModel reverses each rename.
     */
    fun toCache(model: UserInfoItem): UserInfoCache {
        return UserInfoCache(
            id = model.id,
            name = model.name,
            photo = model.photo,
            email = model.email,
            phoneNumber = with(ServiceLocator.instance) { phoneNumberCacheMapper().toCache(model.phoneNumber) },
            inviteCode = model.inviteCode,
            city = with(ServiceLocator.instance) { cityCacheMapper().toCityCache(model.city) },
            joinDate = with(ServiceLocator.instance) { dateTimeCacheMapper().toCache(model.joinDate) },
            bookingCount = model.bookingsCount,
            firstBookingDate = model.firstBookingDate?.let { it ->
                with(ServiceLocator.instance) { dateTimeCacheMapper().toCache(it) }
            },
            lastBookingDate = model.lastBookingDate?.let { it ->
                with(ServiceLocator.instance) { dateTimeCacheMapper().toCache(it) }
            },
            wallet = with(ServiceLocator.instance) { priceCacheMapper().toCache(model.wallet) },
            hasCreditCard = model.hasCreditCard,
            userFeatureFlags = with(ServiceLocator.instance) { userFeatureFlagsCacheMapper().toCache(model.userFeatureFlagsItem) },
            corporateProfile = model.corporateProfile?.let { it ->
                with(ServiceLocator.instance) { corporateProfileCacheMapper().toCache(it) }
            },
            freshchatRestoreId = model.freshchatRestoreId,
            authProviders = model.authProviders.map { it ->
                with(ServiceLocator.instance) { authProviderCacheMapper().toCache(it) }
            },
            chat = model.chat?.let { it ->
                with(ServiceLocator.instance) { chatCacheMapper().mapFromItem(it) }
            },
            educationEnabled = model.educationEnabled,
            reservationsStatus = model.reservationStatus?.let { it ->
                with(ServiceLocator.instance) { reservationStatusCacheMapper().toCache(it) }
            }
        )
    }

    fun toModel(model: UserInfoCache): UserInfoItem {
        return UserInfoItem(
            id = model.id,
            name = model.name,
            photo = model.photo,
            email = model.email,
            phoneNumber = with(ServiceLocator.instance) { phoneNumberCacheMapper().toDomain(model.phoneNumber) },
            inviteCode = model.inviteCode,
            joinDate = with(ServiceLocator.instance) { dateTimeCacheMapper().toModel(model.joinDate) },
            bookingsCount = model.bookingCount,
            firstBookingDate = model.firstBookingDate?.let { it ->
                with(ServiceLocator.instance) { dateTimeCacheMapper().toModel(it) }
            },
            hasCreditCard = model.hasCreditCard,
            lastBookingDate = model.lastBookingDate?.let { it ->
                with(ServiceLocator.instance) { dateTimeCacheMapper().toModel(it) }
            },
            wallet = with(ServiceLocator.instance) { priceCacheMapper().toModel(model.wallet) },
            city = with(ServiceLocator.instance) { cityCacheMapper().toCityModel(model.city) },
            userFeatureFlagsItem = with(ServiceLocator.instance) { userFeatureFlagsCacheMapper().toDomain(model.userFeatureFlags) },
            corporateProfile = model.corporateProfile?.let { it ->
                with(ServiceLocator.instance) { corporateProfileCacheMapper().toDomain(it) }
            },
            freshchatRestoreId = model.freshchatRestoreId,
            authProviders = model.authProviders.map { it ->
                with(ServiceLocator.instance) { authProviderCacheMapper().toDomain(it) }
            },
            chat = model.chat?.let { it ->
                with(ServiceLocator.instance) { chatCacheMapper().toModel(it) }
            },
            educationEnabled = model.educationEnabled,
            reservationStatus = model.reservationsStatus?.let { it ->
                with(ServiceLocator.instance) { reservationStatusCacheMapper().toDomain(it) }
            }
        )
    }

    /**
     * The cast runs first, so an item of any other type fails with ClassCastException before
     * toCache runs.
     */
    override fun mapFromItem(item: SelectableItem): Any {
        return toCache(item as UserInfoItem)
    }
}
