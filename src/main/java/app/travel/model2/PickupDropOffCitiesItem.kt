/*
 * Pairs a pickup city string with a drop-off city string.
 */
package app.travel.model2

import app.model2.SelectableItem

data class PickupDropOffCitiesItem(
    val pickup: String,
    val dropOff: String
): SelectableItem
