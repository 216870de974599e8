/*
 * Converts the remote colour theme of a search suggestion into the app's SearchSuggestionTheme,
 * running each colour through the shared colour mapper and copying iconUrl. toRemote and
 * mapFromItem throw UnsupportedOperationException.
 */
package app.mapper3

import app.model2.SearchSmartSuggestionItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.SearchCalsaRenRemote

class SearchSuggestionThemeMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: SearchSmartSuggestionItem.SearchSuggestionTheme): SearchCalsaRenRemote.SearchSuggestionThemeRemote {
        throw UnsupportedOperationException()
    }
    fun toModel(model: SearchCalsaRenRemote.SearchSuggestionThemeRemote): SearchSmartSuggestionItem.SearchSuggestionTheme {
        return SearchSmartSuggestionItem.SearchSuggestionTheme(
            backgroundColor = model.backgroundColor?.let { ServiceLocator.instance.getColorMapper().toDomain(it) },
            titleColor = model.titleColor?.let { ServiceLocator.instance.getColorMapper().toDomain(it) },
            descriptionColor = model.descriptionColor?.let { ServiceLocator.instance.getColorMapper().toDomain(it) },
            iconUrl = model.iconUrl
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        val value = toRemote(item as SearchSmartSuggestionItem.SearchSuggestionTheme)
        return value
    }
}
