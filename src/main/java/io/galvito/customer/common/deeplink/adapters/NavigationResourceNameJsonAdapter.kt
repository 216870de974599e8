/*
 * Converts between ResourceName values and their lowercase JSON strings for Moshi, so "wallet"
 * reads as WALLET and WALLET writes as "wallet".
 */
package io.galvito.customer.common.deeplink.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import io.galvito.customer.common.deeplink.model.ResourceName
import java.util.Locale

class NavigationResourceNameJsonAdapter {

    @FromJson
    fun fromJson(str: String): ResourceName {
        // Matching is exact and case-sensitive, so "Wallet", "WALLET" and any unlisted string all
        // become UNKNOWN. Every constant except UNKNOWN has its own branch.
        return when (str) {
            ResourceName.BOOKING_DETAILS.name.lowercase() -> ResourceName.BOOKING_DETAILS
            ResourceName.TRIP_FEEDBACK.name.lowercase() -> ResourceName.TRIP_FEEDBACK
            ResourceName.PACKAGES.name.lowercase() -> ResourceName.PACKAGES
            ResourceName.WALLET.name.lowercase() -> ResourceName.WALLET
            ResourceName.TRAVEL_DESTINATION.name.lowercase() -> ResourceName.TRAVEL_DESTINATION
            ResourceName.EARLY_BIRD.name.lowercase() -> ResourceName.EARLY_BIRD
            ResourceName.REFERRAL.name.lowercase() -> ResourceName.REFERRAL
            ResourceName.REFERRAL_SCREEN.name.lowercase() -> ResourceName.REFERRAL_SCREEN
            ResourceName.PRIVATE_RIDE.name.lowercase() -> ResourceName.PRIVATE_RIDE
            ResourceName.PRIVATE_BUS_EXPLORE.name.lowercase() -> ResourceName.PRIVATE_BUS_EXPLORE
            ResourceName.HELP.name.lowercase() -> ResourceName.HELP
            else -> ResourceName.UNKNOWN
        }
    }

    @ToJson
    fun toJson(resourceName: ResourceName): String {
        // Writing UNKNOWN yields "unknown", which reads back as UNKNOWN through the fallback, so
        // every value round-trips.
        return resourceName.name.lowercase(Locale.ENGLISH)
    }
}
