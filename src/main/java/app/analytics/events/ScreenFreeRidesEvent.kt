/*
 * Represents the screen_free_rides analytics event, identified by where the screen was opened
 * from. The nested FreeRidesSource enum maps each source to its own tracking string.
 */
package app.analytics.events

import app.analytics.NamedItem

class ScreenFreeRidesEvent(
    val source: FreeRidesSource
) : NamedItem(name = "screen_free_rides") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenFreeRidesEvent) return false

        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun toString(): String {
        return "ScreenFreeRides(source=$source)"
    }

    /**
     * Each constant carries a fixed string instead of a lowercased name, so DEEP_LINK serializes
     * as deeplink, without the underscore.
     */
    enum class FreeRidesSource(private val value: String) {
        SIDE_MENU(value = "side_menu"),
        DEEP_LINK(value = "deeplink"),
        CROSS_SELL_DEEPLINK(value = "cross_sell_deeplink");

        fun serialize() = value
    }
}
