/*
 * Carries a receipt's payment breakdown as Moshi maps it. Most amounts, such as total, credits,
 * cash, card and debt, are Ints, while rescheduleFee, packagePrice and serviceFee are Doubles.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.CurrencyRemote
import io.galvito.remote.api.models.responses.PaymentOptionTypeRemote

/**
 * The subtotal key is camelCase "subTotal", unlike the snake_case keys. packagePrice, serviceFee
 * and baseFare have defaults, so Kotlin callers may leave them out, with baseFare falling back to
 * 0.
 */
data class ReceiptRemote(
    @Json(name = "payment_method")
    val paymentMethod: PaymentOptionTypeRemote,
    @Json(name = "card_masked_pan")
    val maskedCardPan: String?,
    @Json(name = "total")
    val total: Int,
    @Json(name = "credits")
    val credits: Int,
    @Json(name = "currency")
    val currency: CurrencyRemote,
    @Json(name = "subTotal")
    val subTotal: Int,
    @Json(name = "debt")
    val debt: Int,
    @Json(name = "extra_paid")
    val extraPaid: Int?,
    @Json(name = "cash")
    val cash: Int,
    @Json(name = "card")
    val card: Int,
    @Json(name = "promotion")
    val promotion: Int,
    @Json(name = "commuter_package_discount")
    val commuterPackageDiscount: Int,
    @Json(name = "reschedule_fee")
    val rescheduleFee: Double,
    @Json(name = "package_price")
    val packagePrice: Double? = null,
    @Json(name = "service_fee")
    val serviceFee: Double? = null,
    @Json(name = "base_fare")
    val baseFare: Int = 0
) : RemoteModel
