/*
 * Converts a remote trip quality category into its UI model by mapping each quality tag, the
 * service category type and the trip category type through mappers taken from ServiceLocator. The
 * UI-to-remote direction throws UnsupportedOperationException.
 */
package app.mapper4

import app.model2.TripQualityCategoryItem
import app.ui.model.TripQualityCategoryUiModel
import app.ui.model.UiModel

class CartMapper : Mapper<TripQualityCategoryUiModel, TripQualityCategoryItem> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as TripQualityCategoryUiModel)
    }

    fun toRemote(model: TripQualityCategoryUiModel): TripQualityCategoryItem {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TripQualityCategoryItem) =
        TripQualityCategoryUiModel(
            qualityTags = model.qualityTags.map {
                // Produces one UI tag per remote tag, keeping list order.
                ServiceLocator.vehicleTypeMapper().toApi(it)
            },
            serviceCategoryType = ServiceLocator.cabinClassMapper
                .toDomain(model.serviceCategoryType),
            tripCategoryType = ServiceLocator.tripCategoryMapper().toModel(model.tripCategoryType)
        )
}
