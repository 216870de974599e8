/*
 * Builds a CityItem from a CityRemote, passing bounds and each supported operation type to their
 * own mappers from ServiceLocator; ItemMapper calls go to toRemote.
 */
package app.mapper3

import app.model2.CityItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.CityRemote

class CityMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: CityItem): CityRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: CityRemote): CityItem {
        return CityItem(
                id = model.id,
            name = model.name,
            nameEnglish = model.nameEnglish,
            bounds =  ServiceLocator.instance.boundsMapper().toDomain(model.bounds),
            timeZoneOffset = model.timeZoneOffset,

            supportedOperationTypes = model.supportedOperationTypes.map {
                // The list keeps the remote order, an empty list gives an empty list, and the
                // mapper is looked up again for every element.
                ServiceLocator.instance.operationTypeMapper().toDomain(it)
            }
        )
    }

    override fun mapFromItem(model: SelectableItem): Any {
        return toRemote(model as CityItem)
    }

}
