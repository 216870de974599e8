/*
 * Maps the remote SuggestionsSource, aliased as SuggestionsSourceRemote, onto the domain
 * SuggestionSource constant of the same name; note that the two type names differ by one letter.
 * mapFromItem throws through toRemote.
 */
package app.mapper3

import app.model2.HomeSmartSuggestionItem.SuggestionSource
import io.galvito.remote.api.models.HomeSmartSuggestionRemote.SuggestionsSource as SuggestionsSourceRemote

class SuggestionsSourceMapper : ItemMapper<SuggestionSource, SuggestionsSourceRemote> {

    fun toRemote(model: SuggestionSource): SuggestionsSourceRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: SuggestionsSourceRemote): SuggestionSource {
        // This is exhaustive without an else branch, so a new remote source must get a branch here
        // before the code compiles.
        return when (model) {
            SuggestionsSourceRemote.RECENT_SEARCH -> SuggestionSource.RECENT_SEARCH
            SuggestionsSourceRemote.SAVED_PLACE -> SuggestionSource.SAVED_PLACE
            SuggestionsSourceRemote.ADD_SAVED_PLACE -> SuggestionSource.ADD_SAVED_PLACE
        }
    }

    override fun mapFromItem(item: SuggestionSource): SuggestionsSourceRemote {
        return toRemote(item)
    }
}
