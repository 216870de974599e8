/*
 * Base type for the package-subscription request bodies: it stores the payment method passed in by
 * each subclass, and its nested enums set the JSON values for payment methods and subscription
 * sources.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json

open class SubscribeToPackageRequest(
    @Json(name = "payment_method") val method: PaymentMethod
) {

    enum class PaymentMethod {
        @Json(name = "card")
        CARD,

        /**
         * Written as m_pesa in JSON, not as the constant's name.
         */
        @Json(name = "m_pesa")
        MPESA,

        @Json(name = "fawry")
        FAWRY,

        @Json(name = "cash")
        CASH
    }

    /**
     * The base class has no Source field; only the card and cash subclasses send one.
     */
    enum class Source {
        @Json(name = "cross_sell_flow")
        CROSS_SELL_FLOW,

        @Json(name = "packages_listing_flow")
        PACKAGES_LISTING_FLOW
    }
}
