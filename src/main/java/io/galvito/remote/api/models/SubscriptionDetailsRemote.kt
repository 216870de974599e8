package io.galvito.remote.api.models

import com.squareup.moshi.Json

/**
 * Represents the subscription entity with data in remote API
 *
 * @param subscriptionState subscription's state
 * @param subscriptionData subscription data
 */
data class SubscriptionDetailsRemote(

    @Json(name = "subscription_state")
    val subscriptionState: SubscriptionStateRemote,

    @Json(name = "subscription_data")
    val subscriptionData: SubscriptionDataRemote

) : RemoteModel {

  /**
   * A subscription either awaits payment or is active; JSON uses snake_case values.
   */
  enum class SubscriptionStateRemote {
    @Json(name = "pending_payment") PENDING_PAYMENT,
    @Json(name = "subscribed") SUBSCRIBED
  }
}
