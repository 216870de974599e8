/*
 * Keeps the suggestion id behind a chosen place and an optional second id, comparing both as a
 * value.
 */
package app.model2

class SelectedPlaceSuggestionInfo(
    val searchSuggestionId: String,
    val advancedSearchSuggestionId: String?
) : SelectableItem {

    override fun toString(): String =
        "SelectedPlaceSuggestionInfoItem(searchSuggestionId=$searchSuggestionId, advancedSearchSuggestionId=$advancedSearchSuggestionId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedPlaceSuggestionInfo) return false

        if (searchSuggestionId != other.searchSuggestionId) return false
        if (advancedSearchSuggestionId != other.advancedSearchSuggestionId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = searchSuggestionId.hashCode()
        // A null second id hashes to 0 and equals only another null, so an entry with it set never
        // equals one without.
        result = 31 * result + (advancedSearchSuggestionId?.hashCode() ?: 0)
        return result
    }
}
