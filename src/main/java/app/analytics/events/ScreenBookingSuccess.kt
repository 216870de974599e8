/*
 * Data class named screen_booking_success; its only field, the banner-displayed flag, may be left
 * null.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenBookingSuccess(
    val isBannerDisplayed: Boolean?
): NamedItem(name = "screen_booking_success")
