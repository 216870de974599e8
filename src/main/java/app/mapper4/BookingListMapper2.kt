/*
 * Maps trip options data to a UI feature model: value becomes isEnabled, and each trip type is
 * converted when options are present. toDto throws.
 */
package app.mapper4

import app.model2.TripOptionsItem
import app.ui.model.AroundFeaturePropertiesUiModel

@Suppress("UNREACHABLE_CODE")
class BookingListMapper2 : Mapper<TripOptionsItem, AroundFeaturePropertiesUiModel> {
    fun toModel(dtoItem: TripOptionsItem): AroundFeaturePropertiesUiModel {
        return AroundFeaturePropertiesUiModel(
            isEnabled = dtoItem.value,
            options = dtoItem.options?.let {
                AroundFeaturePropertiesUiModel.Options(it.tripTypes.map { ServiceLocator.tripTypeMapper().toDomain(it) })
            }
        )
    }

    fun toDto(model: AroundFeaturePropertiesUiModel): TripOptionsItem {
        throw UnsupportedOperationException()
    }
}
