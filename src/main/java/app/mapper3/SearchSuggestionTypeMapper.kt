/*
 * Maps the app's suggestion type (location, station, coordinates, city, district) to the remote
 * type of the same name, in one direction only. The when lists every value without an else branch,
 * so a new app type must be added here before the code compiles.
 */
package app.mapper3

import app.model2.SearchSuggestionItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.SearchSuggestionRemote

class SearchSuggestionTypeMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: SearchSuggestionItem.SuggestionType): SearchSuggestionRemote.Type =
        when (model) {
            SearchSuggestionItem.SuggestionType.LOCATION -> SearchSuggestionRemote.Type.LOCATION
            SearchSuggestionItem.SuggestionType.STATION -> SearchSuggestionRemote.Type.STATION
            SearchSuggestionItem.SuggestionType.COORDS -> SearchSuggestionRemote.Type.COORDS
            SearchSuggestionItem.SuggestionType.CITY -> SearchSuggestionRemote.Type.CITY
            SearchSuggestionItem.SuggestionType.DISTRICT -> SearchSuggestionRemote.Type.DISTRICT
        }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as SearchSuggestionItem.SuggestionType)
}
