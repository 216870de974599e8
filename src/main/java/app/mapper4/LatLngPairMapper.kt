/*
 * Builds the UI trip categories config from the domain one. For each of the regular and travel
 * categories it keeps only maxDispatchedDaysCount, wrapped in ApiLatLng.
 */
package app.mapper4

import app.model2.TripCategoriesConfigsItem
import app.ui.model.ApiLatLng
import app.ui.model.TripCategoriesConfigsUiModel
import app.ui.model.UiModel

class LatLngPairMapper : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as TripCategoriesConfigsUiModel)

    fun toDomain(model: TripCategoriesConfigsUiModel): TripCategoriesConfigsItem {
        throw UnsupportedOperationException()
    }

    fun toApi(model: TripCategoriesConfigsItem): TripCategoriesConfigsUiModel {
        // Any other fields of the regular and travel configs are not carried into the UI model.
        return TripCategoriesConfigsUiModel(
            regular = ApiLatLng(model.regular.maxDispatchedDaysCount),
            travel = ApiLatLng(model.travel.maxDispatchedDaysCount)
        )
    }

}
