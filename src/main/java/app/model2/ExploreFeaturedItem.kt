/*
 * The events list is star-projected, so its elements are read back as Any?, alongside a
 * requestMinoVio feature value.
 */
package app.model2

data class ExploreFeaturedItem(
    val events: List<*>,
    val requestMinoVio: MinoVioFeatureItem,
): SelectableItem
