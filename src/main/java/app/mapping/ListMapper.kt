/*
 * Converts sorting settings into their UI form. The default option code is copied, and each option
 * is mapped through filterOptionMapper in order.
 */
package app.mapping

import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.model2.TravelSortingItem
import app.seating.TravelSortingUiModel

class ListMapper : Mapper<TravelSortingUiModel, TravelSortingItem> {
    fun toDomain(model: TravelSortingUiModel): TravelSortingItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: TravelSortingItem): TravelSortingUiModel {
        return TravelSortingUiModel(
            defaultOption = model.defaultOption,
            filterOptions = model.filterOptions.map { option ->
                if (option.code == model.defaultOption) {
                    // The option whose code equals defaultOption is marked selected on the input
                    // item itself before mapping, so the caller's list changes too. Other options
                    // keep whatever flag they already had.
                    option.isSelected = true
                }
                ServiceLocator.ApiMapper.filterOptionMapper.toModel(option)
            }
        )
    }
}
