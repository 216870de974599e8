/*
 * Reads a current-city response into an item that flattens the nested currentCity into id and name
 * next to the changed flag. Converting an item back throws UnsupportedOperationException.
 */
package app.mapper3

import app.model2.CurrentChangedCityItem
import io.galvito.remote.api.models.responses.CurrentCityResponse

class CurrentCityMapper : ItemMapper<CurrentChangedCityItem, CurrentCityResponse> {

    override fun mapFromItem(model: CurrentChangedCityItem): CurrentCityResponse = throw UnsupportedOperationException()

    override fun toModel(model: CurrentCityResponse): CurrentChangedCityItem = CurrentChangedCityItem(
            cityChanged = model.isCityChanged,
            id = model.currentCity.id,
            name = model.currentCity.name
    )
}
