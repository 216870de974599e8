/*
 * Builds a domain City from a remote supported city by copying its id and name.
 */
package trips.mapping

import app.mapper3.ItemMapper
import io.galvito.remote.api.models.SupportedCityRemote
import app.domain.City

class SupportedCityMapper : ItemMapper<City, SupportedCityRemote> {
    override fun mapFromItem(model: City): SupportedCityRemote {
        // Mapping a City back to the remote form is unsupported and always throws.
        throw UnsupportedOperationException()
    }

    fun fromRemote(model: SupportedCityRemote): City {
        return City(
            id = model.id,
            name = model.name,
        )
    }
}
