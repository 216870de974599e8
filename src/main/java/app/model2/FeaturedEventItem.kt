/*
 * Holds a featured event's id, name, date, address, images and its named stations.
 */
package app.model2

data class FeaturedEventItem(
    val id: String,
    val name: String,
    val date: DateTimeItem,
    val address: String,
    val imagesUrls: EventImagesItem,
    val stations: List<NamedLocationItem>
) : SelectableItem
