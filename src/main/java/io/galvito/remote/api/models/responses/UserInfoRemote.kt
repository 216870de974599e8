package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.ChatRemote
import io.galvito.remote.api.models.CityRemote
import io.galvito.remote.api.models.CorporateProfileRemote
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.PhoneNumberRemote
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.widgets.ReservationStatusRemote

/**
 * Provides info about the user.
 */
data class UserInfoRemote(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "photo") val photo: String?,
    @Json(name = "phone_data") val phone: PhoneNumberRemote,
    @Json(name = "email") val email: String? = null,
    @Json(name = "invite_code") val inviteCode: String,
    @Json(name = "created_at") val joinDate: DateTimeRemote,
    @Json(name = "total_bookings") val bookingsCount: Int,
    @Json(name = "first_booking_date") val firstBookingDate: DateTimeRemote?,
    @Json(name = "last_booking_date") val lastBookingDate: DateTimeRemote?,
    @Json(name = "user_wallet") val wallet: PriceRemote,
    @Json(name = "city") val city: CityRemote,
    @Json(name = "has_credit_card") val hasCreditCard: Boolean,
    @Json(name = "user_feature_flags") val userFeatureFlags: UserFeatureFlagsRemote,
    @Json(name = "corporate_user_profile") val corporateProfile: CorporateProfileRemote?,
    @Json(name = "fresh_chat_restore_id") val freshchatRestoreId: String?,
    @Json(name = "auth_providers") val authProviders: List<UserRemote.AuthProvider>,
    @Json(name = "chat") val chat: ChatRemote?,
    @Json(name = "education_enabled") val educationEnabled: Boolean?,
    @Json(name = "reservations_status") val reservationsStatus: ReservationStatusRemote?
) : RemoteModel
