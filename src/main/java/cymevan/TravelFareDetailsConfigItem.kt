/*
 * Describes a fare: base and final amounts, an optional promotion discount, and a currency.
 */
package cymevan

import app.model2.CurrencyCode
import app.model2.SelectableItem

data class TravelFareDetailsConfigItem(
    val baseFare: Double,
    val finalFare: Double,
    val promotionDiscount: Double?,
    val currency: CurrencyCode
) : SelectableItem
