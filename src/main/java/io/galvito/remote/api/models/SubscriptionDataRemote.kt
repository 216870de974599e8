package io.galvito.remote.api.models

import com.squareup.moshi.Json

/**
 * Represents a subscription in remote API
 *
 * @param paymentOptionType subscription's payment option
 * @param subscriptionId subscription id
 * @param remainingBookings number of remaining bookings in this subscription
 * @param remainingDays number of remaining days in this subscription
 */
data class SubscriptionDataRemote(
    @Json(name = "payment_option_type")
    val paymentOptionType: PaymentOptionTypeRemote,
    @Json(name = "id")
    val subscriptionId: String,
    @Json(name = "reference_id")
    val referenceId: String?,
    @Json(name = "external_service_code")
    val externalServiceCode: String?,
    @Json(name = "remaining_bookings")
    val remainingBookings: Int?,
    @Json(name = "remaining_days")
    val remainingDays: Int?,
    @Json(name = "expiration_date")
    val expirationDate: DateTimeRemote
) : RemoteModel {

    enum class PaymentOptionTypeRemote : RemoteModel { CARD, CASH, MPESA, FAWRY, OTHER }
}
