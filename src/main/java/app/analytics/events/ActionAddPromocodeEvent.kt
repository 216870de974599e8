/*
 * Event action_add_promocode with the code, entry source, an optional promoIndex and a pricing
 * type.
 */
package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

data class ActionAddPromocodeEvent(
    val promocode: String,
    val source: PromocodeSource,
    val promoIndex: Int?,
    val tripType: PricingType,
) : NamedItem("action_add_promocode") {
    enum class PromocodeSource {
        MANUAL, LIST;

        /**
         * The fixed English locale turns MANUAL into manual whatever the device locale is.
         */
        fun serialize() = name.lowercase(Locale.ENGLISH)
    }
}
