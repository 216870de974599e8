/*
 * Builds the UI travel suggestion from a domain suggestion item. The city id and name are copied
 * as they are, and the bounds are passed to the bounds mapper from ServiceLocator.
 */
package app.mapper4

import app.model2.TravelSuggestionItem
import app.ui.model.TravelSuggestionUiModel
import app.ui.model.UiModel

class FareMapper2 : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as TravelSuggestionUiModel)

    fun toDomain(model: TravelSuggestionUiModel): TravelSuggestionItem {
        throw UnsupportedOperationException()
    }

    fun toApi(model: TravelSuggestionItem): TravelSuggestionUiModel {
        return TravelSuggestionUiModel(
            cityId = model.cityId,
            name = model.name,
            bounds = ServiceLocator.boundsMapper().toModel(model.bounds)
        )
    }

}
