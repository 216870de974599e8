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
                ServiceLocator.vehicleTypeMapper().toDomain(it)
            },
            serviceCategoryType = ServiceLocator.serviceCategoryMapper()
                .toDomain(model.serviceCategoryType),
            tripCategory = ServiceLocator.tripCategoryMapper().toDomain(model.tripCategoryType)
        )
}
