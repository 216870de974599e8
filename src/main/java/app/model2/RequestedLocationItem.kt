/*
 * Immutable named coordinate pair; equality compares latitude, longitude and name.
 */
package app.model2

data class RequestedLocationItem(
    val lat: Double,
    val lng: Double,
    val name: String
) : SelectableItem
