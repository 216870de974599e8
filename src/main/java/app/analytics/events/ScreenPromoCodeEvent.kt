/*
 * Event screen_promocode_screen; the promos count is nullable, so it may be absent.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenPromoCodeEvent(
    val promosCount: Int?
) : NamedItem("screen_promocode_screen")
