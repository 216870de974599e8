/*
 * Deep link targets. UNKNOWN stands for unrecognised names, which DeepLinkRuleEngine.getIntent
 * rejects before matching rules.
 */
package io.galvito.customer.common.deeplink.model

enum class ResourceName {
    BOOKING_DETAILS,
    TRIP_FEEDBACK,
    PACKAGES,
    WALLET,
    TRAVEL_DESTINATION,
    EARLY_BIRD,
    REFERRAL,
    REFERRAL_SCREEN,
    PRIVATE_RIDE,
    PRIVATE_BUS_EXPLORE,
    HELP,
    UNKNOWN,
}
