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
    val reservationStatusUiModel: ReservationStatusUiModel?,
    /** The rider's app settings; the side menu reads its menu configuration. */
    val settings: UserSettingsUiModel = UserSettingsUiModel()
) : UiModel

/** Settings of the rider's app; none come from the server yet, so each has its default. */
data class UserSettingsUiModel(val menuConfig: MenuConfigUiModel = MenuConfigUiModel()) : UiModel

/** When enabled, the side menu leaves out the items of operation types the rider's city lacks. */
data class MenuConfigUiModel(val isEnabled: Boolean = false) : UiModel
