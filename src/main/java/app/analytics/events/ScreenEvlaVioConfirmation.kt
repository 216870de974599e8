/*
 * Analytics event reported as screen_cancel_reserve_package_confirmation, holding the package
 * option id and the referring screen.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenEvlaVioConfirmation(
    val packageOptionId: String,
    val source: ReferrerScreen
) : NamedItem("screen_cancel_reserve_package_confirmation")
