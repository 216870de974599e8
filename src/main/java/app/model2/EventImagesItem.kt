/*
 * Holds portrait and landscape image strings and, unlike its neighbours, is not a SelectableItem.
 */
package app.model2

data class EventImagesItem(
    val portrait: String,
    val landscape: String,
)
