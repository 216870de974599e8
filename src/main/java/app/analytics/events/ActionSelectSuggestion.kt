/*
 * Defines an analytics event, named "action_select_suggestion", that records which suggestion was
 * picked: its position, its kind, the recent-place source it came from, and the location state at
 * that moment. All four values take part in equals and hashCode, so two events match only when
 * every field does.
 */
package app.analytics.events

import app.analytics.NamedItem

class ActionSelectSuggestion(
    val suggestionIndex: Int,
    val suggestionType: SuggestionType,
    val suggestionSource: RecentPlaceType,
    val locationState: ScreenEnabledState,
) : NamedItem("action_select_suggestion") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSelectSuggestion) return false

        if (suggestionIndex != other.suggestionIndex) return false
        if (suggestionType != other.suggestionType) return false
        if (suggestionSource != other.suggestionSource) return false
        if (locationState != other.locationState) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash folds each field in order with multiplier 31. For example, with suggestionIndex
        // 2 the running value starts at 2 and then becomes 62 plus the type's hash. Reordering
        // these lines changes the hashes but keeps them consistent with equals.
        var result = suggestionIndex.hashCode()
        result = 31 * result + suggestionType.hashCode()
        result = 31 * result + suggestionSource.hashCode()
        result = 31 * result + locationState.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionSelectSuggestion(" +
            "suggestionIndex=$suggestionIndex, " +
            "suggestionType=$suggestionType, " +
            "suggestionSource=$suggestionSource, " +
            "locationState=$locationState)"
    }
}
