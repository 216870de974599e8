/*
 * Station with id, name and location passed to the NamedLocationItem base, plus extra travel data.
 */
package app.travel.model2

import app.model2.Coordinates
import app.model2.NamedLocationItem
import app.model2.TravelDataItem

data class TravelStationItem(
    override val id: String,
    override val name: String,
    override val location: Coordinates,
    val travelData: TravelDataItem
): NamedLocationItem(id,name,location)
