/*
 * Converts one search-result filter option into its UI form. Title, code, description and the
 * selection flag are copied as they are, and the optional from and to times go through the shared
 * dateTimeMapper.
 */
package app.mapping

import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.seating.TravelSearchFilterOptionUiModel
import app.travel.model2.TravelSearchResultFiltersOptionItem

class CardMapper : Mapper<TravelSearchFilterOptionUiModel, TravelSearchResultFiltersOptionItem> {
    fun toDomain(model: TravelSearchFilterOptionUiModel): TravelSearchResultFiltersOptionItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: TravelSearchResultFiltersOptionItem): TravelSearchFilterOptionUiModel {
        // The ?.let calls skip dateTimeMapper when from or to is null, so a missing bound stays
        // null on the UI model instead of being converted.
        return TravelSearchFilterOptionUiModel(
            title = model.title,
            code = model.code,
            description = model.description,
            from = model.from?.let { ServiceLocator.ApiMapper.dateTimeMapper.toModel(it) },
            to = model.to?.let { ServiceLocator.ApiMapper.dateTimeMapper.toModel(it) },
            isSelected = model.isSelected
        )
    }
}
