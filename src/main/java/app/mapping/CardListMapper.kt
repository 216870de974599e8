/*
 * Turns a FilterOptionsItem into a TravelFilterOptionsUIModel by passing each of its filter
 * options through the shared filterOptionMapper from ServiceLocator.ApiMapper. Only the toModel
 * direction returns a value.
 */
package app.mapping

import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.model2.FilterOptionsItem
import app.seating.TravelFilterOptionsUIModel

class CardListMapper : Mapper<TravelFilterOptionsUIModel, FilterOptionsItem> {
    fun toDomain(model: TravelFilterOptionsUIModel): FilterOptionsItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: FilterOptionsItem): TravelFilterOptionsUIModel {
        // The map call yields one UI option per item option, in the same order, so an empty option
        // list gives an empty UI list.
        return TravelFilterOptionsUIModel(
            filterOptions = model.filterOptions.map { ServiceLocator.ApiMapper.filterOptionMapper.toModel(it) }
        )
    }
}
