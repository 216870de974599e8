/*
 * Converts autocomplete suggestions between data and UI forms in both directions. Location and
 * type go through shared mappers, the tag is translated by hand, and the data description becomes
 * the UI subtitle.
 */
package app.mapper4

import app.model2.AutoCompleteItem
import app.model2.AutoCompleteItem.AutoCompleteTag
import app.place.AutoCompleteUiModel
import app.place.AutoCompleteUiModel.SuggestionTag

@Suppress("UNREACHABLE_CODE")
class PlaceMapper3 : Mapper<AutoCompleteItem, AutoCompleteUiModel> {
    fun toModel(item: AutoCompleteItem): AutoCompleteUiModel {
        // The first two arguments are positional, so they rely on the constructor taking id and
        // then recentSearchId first.
        return AutoCompleteUiModel(
            item.id,
            item.recentSearchId,
            location = item.locationItem?.let { ServiceLocator.locationMapper().toModel(it) },
            type = ServiceLocator.suggestionTypeMapper().toModel(item.type),

            tag = when (item.tag) {
                // This when covers every data tag with no else branch, so the tag step cannot fail
                // here; only the reverse direction below can throw.
                AutoCompleteItem.AutoCompleteTag.Work -> SuggestionTag.Work
                AutoCompleteItem.AutoCompleteTag.Home -> SuggestionTag.Home
                AutoCompleteItem.AutoCompleteTag.SearchSuggestion -> SuggestionTag.SearchSuggestion
                AutoCompleteItem.AutoCompleteTag.Recent -> SuggestionTag.Recent
                AutoCompleteItem.AutoCompleteTag.Saved -> SuggestionTag.Saved
            },

            title = item.title,
            subtitle = item.description,
        )
    }

    fun toDto(model: AutoCompleteUiModel): AutoCompleteItem {
        return AutoCompleteItem(
            id = model.id,
            recentSearchId = model.recentSearchId,
            title = model.title,
            description = model.subtitle,
            type = ServiceLocator.suggestionTypeMapper().toDto(model.type),
            tag = when (model.tag) {
                // Example: a Recent suggestion with no location maps to a UI Recent tag with a
                // null location. It then maps back to a Recent data tag with a null locationItem.
                SuggestionTag.Work -> AutoCompleteTag.Work
                SuggestionTag.Home -> AutoCompleteTag.Home
                SuggestionTag.SearchSuggestion -> AutoCompleteTag.SearchSuggestion
                SuggestionTag.Recent -> AutoCompleteTag.Recent
                SuggestionTag.Saved -> AutoCompleteTag.Saved
                // Tags without a DTO counterpart cannot be mapped
                else -> throw UnsupportedOperationException()
            },
            locationItem = model.location?.let { ServiceLocator.locationMapper().toDomain(it) }
        )
    }
}
