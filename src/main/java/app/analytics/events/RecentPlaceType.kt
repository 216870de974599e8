/*
 * Classifies a home smart suggestion into a recent-place category for analytics, with a lowercase
 * serialized form.
 */
package app.analytics.events

import app.ui.model.HomeSmartSuggestionUiModel
import app.ui.model.HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag
import app.ui.model.HomeSmartSuggestionUiModel.SuggestionSource
import java.util.Locale

enum class RecentPlaceType {
    MOST_TRAVELLED,
    HOME,
    WORK,
    OTHER_SAVED_PLACE;

    /**
     * The English locale keeps the output independent of device locale, e.g. OTHER_SAVED_PLACE
     * gives other_saved_place.
     */
    fun serialize(): String = this.name.lowercase(Locale.ENGLISH)

    companion object {

        fun fromSuggestionModel(
            model: HomeSmartSuggestionUiModel
        ): RecentPlaceType = when (model.suggestionSource) {
            SuggestionSource.RECENT_SEARCH -> MOST_TRAVELLED
            // This inner when has no else, so it must cover every SavedPlaceTag; a LOCATION tag
            // becomes OTHER_SAVED_PLACE.
            SuggestionSource.SAVED_PLACE -> when (model.suggestionData.asSavedPlace().tag) {
                SavedPlaceTag.WORK -> WORK
                SavedPlaceTag.HOME -> HOME
                SavedPlaceTag.LOCATION -> OTHER_SAVED_PLACE
            }
            // Only WORK and HOME are valid here; any other tag makes error() throw
            // IllegalStateException, so callers must not pass other tags for this source.
            SuggestionSource.ADD_SAVED_PLACE -> when (model.suggestionData.asAlmeTia().tag) {
                SavedPlaceTag.WORK -> WORK
                SavedPlaceTag.HOME -> HOME
                else -> error("Not Applicable")
            }
        }
    }
}
