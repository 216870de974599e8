package app.mapper4

import app.model2.UserInfoItem
import app.ui.model.UserInfoUiModel

/**
 * Builds the user info for display; required nested values always go through their mappers.
 */
class ProductMapper : Mapper<UserInfoUiModel, UserInfoItem> {
  fun toModel(input: UserInfoItem) = UserInfoUiModel(
      id = input.id,
      name = input.name,
      photo = input.photo,
      email = input.email,
      phoneNumber = ApiMapper.phoneNumberMapper.toModel(input.phoneNumber),
      inviteCode = input.inviteCode,
      joinDate = ApiMapper.dateTimeMapper.toModel(input.joinDate),
      bookingsCount = input.bookingsCount,
      firstBookingDate = input.firstBookingDate?.let { ApiMapper.dateTimeMapper.toModel(it) },
      lastBookingDate = input.lastBookingDate?.let { ApiMapper.dateTimeMapper.toModel(it) },
      city = ApiMapper.cityMapper.toDomain(input.city),
      wallet = ApiMapper.priceMapper.toModel(input.wallet),
      hasCreditCard = input.hasCreditCard,
      userFeatureFlags = ApiMapper.userFeatureFlagsMapper.toModel(input.userFeatureFlagsItem),
      corporateProfile = input.corporateProfile?.let { ApiMapper.corporateProfileMapper.toModel(it) },
      chatUiModel = input.chat?.let { ApiMapper.chatMapper.toModel(it) },
      reservationStatusUiModel = input.reservationStatus?.let { ApiMapper.reservationStatusMapper.toModel(it) },
  )

  fun toDomain(model: UserInfoUiModel): UserInfoItem {
    // Only domain-to-UI mapping is supported; this always throws.
    throw UnsupportedOperationException()
  }
}
