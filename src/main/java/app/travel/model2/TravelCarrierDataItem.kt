/*
 * Describes a travel carrier by id, name, logo and numeric rating.
 */
package app.travel.model2

import app.model2.SelectableItem

data class TravelCarrierDataItem(
    val id: String,
    val name: String,
    val logo: String,
    val rating: Double
): SelectableItem
