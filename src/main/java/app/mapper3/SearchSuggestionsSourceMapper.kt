/*
 * Maps the HomeSearchTab that a suggestion search comes from onto the
 * SearchSuggestionsSourceRemote value used in the request.
 */
package app.mapper3

import app.model2.HomeSearchTab
import app.model2.SelectableItem
import io.galvito.remote.api.models.requests.SearchSuggestionsSourceRemote

class SearchSuggestionsSourceMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: HomeSearchTab): SearchSuggestionsSourceRemote {
        // HOME and SEARCH map by name. Because the when is exhaustive, adding a tab without a
        // branch here stops compilation.
        return when (model) {
            HomeSearchTab.HOME -> SearchSuggestionsSourceRemote.HOME
            HomeSearchTab.SEARCH -> SearchSuggestionsSourceRemote.SEARCH
        }
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as HomeSearchTab)
    }
}
