/*
 * Pairs a trip announcement's text with an optional icon string.
 */
package app.model2

data class TripAnnouncementItem(
    val icon: String?,
    val text: String
) : SelectableItem
