/*
 * Analytics event for the packages screen, with nested content and source enums that serialize to
 * explicit strings.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenPackages(
    val count: Int,
    val packageProductId: String,
    val content: PackagesContent,
    val source: PackagesSource
) : NamedItem("screen_packages") {
    enum class PackagesContent {
        OFFERING,
        CURRENT_PACKAGE,
        PENDING_PAYMENT;

        fun serialize() = when (this) {
            OFFERING -> "offering"
            CURRENT_PACKAGE -> "current_package"
            PENDING_PAYMENT -> "pending_payment"
        }
    }

    enum class PackagesSource {
        DEEP_LINK,
        SIDE_MENU;

        fun serialize() = when (this) {
            // DEEP_LINK serializes without an underscore, as deeplink, unlike the snake_case of
            // the other values.
            DEEP_LINK -> "deeplink"
            SIDE_MENU -> "side_menu"
        }
    }
}
