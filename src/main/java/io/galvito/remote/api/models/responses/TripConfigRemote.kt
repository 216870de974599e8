/*
 * Holds the trip configuration payload decoded with Moshi, where each @Json annotation binds a
 * Kotlin property to its snake_case key.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.CancellationPolicyRemote
import io.galvito.remote.api.models.CommuterPackageConfigRemote
import io.galvito.remote.api.models.PromoCodeRemote
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.TripInfoRemote

/**
 * User debt, payment options and trip info are non-null; the package configuration, promotions,
 * fare breakdown, cancellation policy, auto-apply promo code and booking schema are nullable, so
 * consumers must handle their absence.
 */
data class TripConfigRemote(
    @Json(name = "user_debt") val userDebt: UserDebtRemote,
    @Json(name = "payment_options") val paymentOptions: List<PaymentOptionRemote>,
    @Json(name = "trip") val tripInfo: TripInfoRemote,
    @Json(name = "commuter_package_configurations") val commuterPackageConfig: CommuterPackageConfigRemote?,
    @Json(name = "promotions") val promotions: List<PromoCodeRemote>?,
    @Json(name = "fare_breakdown") val fareBreakdown: FareBreakdownRemote?,
    @Json(name = "cancellation_policy") val cancellationPolicy: CancellationPolicyRemote?,
    @Json(name = "auto_apply_promo_code_first_ride")
    val autoApplyPromoCodeFirstRide: String?,
    @Json(name = "booking_schema") val bookingSchema: PassengerDetailsUiSchemaRemote?
) : RemoteModel
