/*
 * Builds a TravelSuggestionItem from TravelSuggestionRemote by copying the city id and name and
 * converting the bounds with boundsMapper from ServiceLocator. mapFromItem casts its item to
 * TravelSuggestionItem and passes it to toRemote.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TravelSuggestionItem
import io.galvito.remote.api.models.TravelSuggestionRemote

class TravelSuggestionMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: TravelSuggestionItem) : TravelSuggestionRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TravelSuggestionRemote) : TravelSuggestionItem {
        return ServiceLocator.instance.run {
            TravelSuggestionItem(
                    model.cityId,
                    model.name,
                    boundsMapper().toDomain(model.bounds)
            )
        }
    }

    override fun mapFromItem(item: SelectableItem) : Any {
        return toRemote(item as TravelSuggestionItem)
    }
}
