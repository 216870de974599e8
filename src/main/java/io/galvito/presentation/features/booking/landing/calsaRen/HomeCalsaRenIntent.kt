/*
 * Defines a closed set of Named request objects, each carrying only the inputs its action needs;
 * because the class is sealed, a when over it can be exhaustive.
 */
package io.galvito.presentation.features.booking.landing.calsaRen

import app.autocomplete.processor.PickupDropoffType
import app.place.AutoCompleteUiModel
import app.state.Named
import app.ui.model.HomeSmartSuggestionUiModel
import app.ui.model.LocationUiModel
import app.ui.model.SavedPlaceUiModel

sealed class HomeCalsaRenIntent : Named {

    /**
     * Carries no data, so one shared instance serves every use.
     */
    object ListTravelSuggestionsIntent : HomeCalsaRenIntent()

    /**
     * The location is nullable, so this request can be made without a known position.
     */
    data class ListHomeCalsaRenIntent(
        val userCurrentLocation: LocationUiModel?,
    ) : HomeCalsaRenIntent()

    data class SelectSuggestion(
        val selectedSuggestion: HomeSmartSuggestionUiModel,
        val metadata: Metadata,
        val userCurrentLocation: LocationUiModel?,
        val titleAlternative: String
    ) : HomeCalsaRenIntent() {
        /**
         * rank and allResultsCount must be supplied, while initialQuery defaults to null.
         */
        data class Metadata(
            val initialQuery: String? = null,
            val rank: Int,
            val allResultsCount: Int,
            val field: PickupDropoffType,
        )
    }

    data class SavePlace(
        val place: AutoCompleteUiModel,
        val tag: SavedPlaceUiModel.SavedPlaceTag,
        val currentlySavedPlace: SavedPlaceUiModel?,
    ) : HomeCalsaRenIntent()

    data class PrepareAddToSavedPlaces(
        val recentSearchSuggestionData: HomeSmartSuggestionUiModel.SuggestionData.RecentSearchSuggestionData,
        val titleAlternative: String
    ): HomeCalsaRenIntent()

}
