/*
 * A selectable city entry with id, name, image, minimum travel price and city bounds. Only image
 * may be null.
 */
package widget.model

import app.model2.Bounds
import app.model2.PriceItem
import app.model2.SelectableItem

data class TravelExplorerCityItem(
    val id: String,
    val name: String,
    val image: String?,
    val minTravelPrice: PriceItem,
    val cityBoundsRemote: Bounds,
) : SelectableItem
