/*
 * Groups a user's profile, booking counts and dates, wallet and flags into one selectable item.
 */
package app.model2

/**
 * Email, booking dates, corporate profile, chat and reservation status are nullable, while phone
 * number, city and wallet are required.
 */
data class UserInfoItem(
    val id: String,
    val name: String,
    val photo: String,
    val email: String?,
    val phoneNumber: PhoneNumberItem,
    val inviteCode: String,
    val joinDate: DateTimeItem,
    val bookingsCount: Int,
    val firstBookingDate: DateTimeItem?,
    val lastBookingDate: DateTimeItem?,
    val city: CityItem,
    val wallet: PriceItem,
    val hasCreditCard: Boolean,
    val userFeatureFlagsItem: UserFeatureFlagsModel,
    val corporateProfile: CorporateProfileItem?,
    val freshchatRestoreId: String?,
    val authProviders: List<User.AuthProvider>,
    val chat: ChatItem?,
    val educationEnabled: Boolean?,
    val reservationStatus: ReservationStatusItem?,
) : SelectableItem
