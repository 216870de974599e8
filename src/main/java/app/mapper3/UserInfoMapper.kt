/*
 * Builds the domain user profile from the remote profile response. Plain values are copied, while
 * dates, phone, city, wallet, feature flags, corporate profile, auth providers, chat and
 * reservation status go through their own mappers from ServiceLocator.instance. The reverse
 * direction is not supported, so toRemote and mapFromItem throw UnsupportedOperationException.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.UserInfoItem
import io.galvito.remote.api.models.responses.UserInfoRemote

class UserInfoMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: UserInfoItem): UserInfoRemote {
        throw UnsupportedOperationException()
    }

    /**
     * A missing remote photo becomes an empty string, while email and the other copied values pass
     * through as they arrive. The remote phone is stored as phoneNumber, and reservationsStatus as
     * reservationStatus.
     */
    fun toModel(model: UserInfoRemote): UserInfoItem {
        return UserInfoItem(
            id = model.id,
            name = model.name,
            photo = model.photo ?: "",
            email = model.email,
            phoneNumber = with(ServiceLocator.instance) {
                phoneNumberMapper().toDomain(model.phone)
            },
            inviteCode = model.inviteCode,
            joinDate = with(ServiceLocator.instance) {
                // joinDate is converted directly, while the first and last booking dates are
                // converted only when present and otherwise stay null.
                dateTimeMapper().toModel(model.joinDate)
            },
            bookingsCount = model.bookingsCount,
            firstBookingDate = model.firstBookingDate?.let { it ->
                with(ServiceLocator.instance) { dateTimeMapper().toModel(it) }
            },
            lastBookingDate = model.lastBookingDate?.let { it ->
                with(ServiceLocator.instance) { dateTimeMapper().toModel(it) }
            },
            city = with(ServiceLocator.instance) { cityMapper().toDomain(model.city) },
            wallet = with(ServiceLocator.instance) { priceMapper().toDomain(model.wallet) },
            hasCreditCard = model.hasCreditCard,
            userFeatureFlagsItem = with(ServiceLocator.instance) { userFeatureFlagsMapper().toModel(model.userFeatureFlags) },
            corporateProfile = model.corporateProfile?.let {
                // The corporate profile, chat and reservation status follow the same pattern: they
                // are mapped only when present and otherwise stay null.
                with(ServiceLocator.instance) { corporateProfileMapper().toDomain(it) }
            },
            freshchatRestoreId = model.freshchatRestoreId,
            authProviders = model.authProviders.map { it ->
                with(ServiceLocator.instance) { authProviderMapper().toDomain(it) }
            },
            chat = model.chat?.let { with(ServiceLocator.instance) { chatMapper().toChatModel(it) } },
            educationEnabled = model.educationEnabled,
            reservationStatus = model.reservationsStatus?.let {
                with(ServiceLocator.instance) { reservationStatusMapper().toModel(it) }
            }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as UserInfoItem)
    }
}
