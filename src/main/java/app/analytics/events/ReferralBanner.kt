/*
 * Every outcome shares one event name; result tells success from failure, and type tells which
 * banner text was shown.
 */
package app.analytics.events

import app.analytics.NamedItem

/** The booking details' referral banner was shown (or failed to load), and which text it showed. */
data class ReferralBanner(
    val result: Result,
    val type: Type,
) : NamedItem("status_referral_banner") {

    enum class Result { SUCCESS, FAILURE }

    enum class Type { NO_BANNER, GENERAL_REFERRAL, PERSONALIZED_REFERRAL }
}
