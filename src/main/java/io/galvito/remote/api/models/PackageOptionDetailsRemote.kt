/*
 * Moshi-mapped model of one package option: subscription price and period, booking counts and
 * daily limit, display fields, and two nullable discount objects, a percentage one and a flat-fee
 * one, next to an optionType enum.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class PackageOptionDetailsRemote(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "subscription_price") val subscriptionPrice: PriceRemote,
    @Json(name = "booking_count") val bookingCount: Int,
    @Json(name = "subscription_period") val subscriptionPeriod: PeriodRemote,
    @Json(name = "description") val description: String,
    @Json(name = "option_type") val optionType: PackageOptionTypeRemote,
    @Json(name = "percentage") val percentage: PercentageDiscountRemote?,
    @Json(name = "flat_fee") val flatFee: FlatFeeRemote?,
    @Json(name = "max_booking_per_day") val maxBookingPerDay: Int,
    @Json(name = "icon") val icon: String,
    @Json(name = "is_highlighted") val isHighlighted: Boolean
) : RemoteModel {

    /**
     * Moshi reads the JSON strings flat_fee and percentage into these constants, and its default
     * enum adapter rejects any other string.
     */
    enum class PackageOptionTypeRemote {
        @Json(name = "flat_fee") FLAT_FEE,
        @Json(name = "percentage") PERCENTAGE
    }
}
