/*
 * A commuter package subscription read through Moshi: its ids, subscription state and price, plus
 * subscribed data that is nullable and so may be absent.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class CommuterPackageConfigRemote(
    @Json(name = "subscription_id") val subscriptionId: String,
    @Json(name = "package_option_id") val packageOptionId: String,
    @Json(name = "subscription_state") val subscriptionState: SubscriptionStateRemote,
    @Json(name = "subscribed_data") val packageSubscriptionData: PackageSubscriptionDataRemote?,
    @Json(name = "package_price") val packagePrice: PriceRemote
) : RemoteModel {
    /**
     * Only these two strings map; with Moshi's default enum adapter, any other subscription_state
     * fails decoding.
     */
    enum class SubscriptionStateRemote {
        @Json(name = "pending_payment") PENDING_PAYMENT,
        @Json(name = "subscribed") SUBSCRIBED
    }
}
