/*
 * Builds the domain city from the remote one field by field. It fetches the price and bounds
 * mappers from ServiceLocator.instance on every call rather than holding them.
 */
package app.mapper3

import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.home.travelexplorer.TravelExplorerCityRemote
import widget.model.TravelExplorerCityItem

/**
 * Maps a travel explorer city from the server to the domain item; price and bounds go through
 * their remote mappers. Only the remote-to-domain direction is supported.
 */
class TravelExplorerCityRemoteMapper : ItemMapper<SelectableItem, Any> {

    /**
     * Always throws UnsupportedOperationException.
     */
    fun toRemote(model: TravelExplorerCityItem): TravelExplorerCityRemote = throw UnsupportedOperationException()

    /**
     * run makes the locator the receiver, so priceRemoteMapper and boundsRemoteMapper resolve on
     * it; id, name and image pass through unchanged.
     */
    fun toDomain(model: TravelExplorerCityRemote): TravelExplorerCityItem = ServiceLocator.instance.run {
        TravelExplorerCityItem(
            id = model.id,
            name = model.name,
            image = model.image,
            minTravelPrice = priceRemoteMapper().toDomain(model.minTravelPrice),
            cityBoundsRemote = boundsRemoteMapper().toDomain(model.cityBoundsRemote)
        )
    }

    /**
     * The cast comes first, so a non-city item fails with ClassCastException and a city fails in
     * toRemote.
     */
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as TravelExplorerCityItem)
}
