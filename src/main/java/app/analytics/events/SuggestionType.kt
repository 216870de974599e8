/*
 * Reduces a home suggestion filtration criterion to one of three analytics suggestion types,
 * serialized as lowercase names.
 */
package app.analytics.events

import app.ui.model.HomeSmartSuggestionUiModel
import java.util.Locale

enum class SuggestionType {
    CURRENT_LOCATION_SUGGESTION,
    GENERIC_SUGGESTION,
    ADD_SAVED_PLACE;

    /**
     * The English locale keeps output stable across device locales, e.g. ADD_SAVED_PLACE gives
     * add_saved_place.
     */
    fun serialize(): String = name.lowercase(Locale.ENGLISH)

    companion object {
        // The when has no else, so adding a SuggestionFiltrationCriteria constant forces a new
        // branch here; bookings and search criteria map by their prefix, while ADD_HOME and
        // ADD_WORK become ADD_SAVED_PLACE.
        fun fromCriteria(
            criteria: HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria,
            hasCurrentLocation: Boolean
        ): SuggestionType = when (criteria) {
            // Current Location Suggestions Only
            HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.CURRENT_LOCATION_BOOKINGS,
            HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.CURRENT_LOCATION_SEARCH ->
                CURRENT_LOCATION_SUGGESTION

            // Generic Suggestions Only
            HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.GENERAL_BOOKINGS,
            HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.GENERAL_SEARCH ->
                GENERIC_SUGGESTION

            // Add Saved Place
            HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.ADD_HOME,
            HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.ADD_WORK ->
                ADD_SAVED_PLACE

            // Saved Place Suggestion
            HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.HOME,
            HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.WORK -> {
                // HOME and WORK have no type of their own and follow hasCurrentLocation, so HOME
                // with a location gives CURRENT_LOCATION_SUGGESTION and without one
                // GENERIC_SUGGESTION.
                if (hasCurrentLocation) CURRENT_LOCATION_SUGGESTION
                else GENERIC_SUGGESTION
            }
        }
    }
}
