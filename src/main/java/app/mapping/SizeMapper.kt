/*
 * Converts a price range filter into its UI form. Both bounds become Float values, and the
 * currency goes through the shared currencyMapper.
 */
package app.mapping

import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.model2.TravelPriceRangeFilterItem
import app.seating.TravelPriceRangeFilterUIModel

class SizeMapper : Mapper<TravelPriceRangeFilterUIModel, TravelPriceRangeFilterItem> {
    fun toDomain(model: TravelPriceRangeFilterUIModel): TravelPriceRangeFilterItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: TravelPriceRangeFilterItem): TravelPriceRangeFilterUIModel {
        // The bounds are converted as they are. There is no check that rangeMinimum is at most
        // rangeMaximum.
        return TravelPriceRangeFilterUIModel(
            rangeMinimum = model.rangeMinimum.toFloat(),
            rangeMaximum = model.rangeMaximum.toFloat(),
            rangeCurrency = ServiceLocator.ApiMapper.currencyMapper.toModel(model.rangeCurrency)
        )
    }
}
