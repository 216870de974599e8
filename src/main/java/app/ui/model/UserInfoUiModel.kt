package app.ui.model

/**
 * Email, booking dates, corporate profile, chat and reservation status are nullable; the remaining
 * fields are always present for a user.
 */
data class UserInfoUiModel(
    val id: String,
    val name: String,
    val photo: String,
    val email: String?,
    val phoneNumber: PhoneNumber,
    val inviteCode: String,
    val joinDate: DateTimeUiModel,
    val bookingsCount: Int,
    val firstBookingDate: DateTimeUiModel?,
    val lastBookingDate: DateTimeUiModel?,
    val city: CityUiModel,
    val wallet: PriceUiModel,
    val hasCreditCard: Boolean,
    val userFeatureFlags: UserFeatureFlags,
    val corporateProfile: CorporateProfile?,
    val chatUiModel: ChatUiModel?,
    val reservationStatusUiModel: ReservationStatusUiModel?
) : UiModel
