/*
 * Lists the search-result list's requests: searching typed text, selecting or saving a result,
 * toggling map selection, and loading default or home and work places. Typed searches and
 * selections carry the user's current location, which may be null, and most requests also say
 * whether pickup or drop-off is meant.
 */
package io.galvito.presentation.features.booking.autocomplete.searchresult

import app.autocomplete.processor.PickupDropoffType
import app.place.AutoCompleteUiModel
import app.state.Named
import app.ui.model.LocationUiModel
import app.ui.model.SavedPlaceUiModel

sealed class SearchListIntent : Named {

    data class SearchListPlace(
        val entry: String,
        val currentLocation: LocationUiModel?,
        val locationType: PickupDropoffType
    ) : SearchListIntent()

    /**
     * Besides the place and field, a selection also carries the user's current location and the
     * index of the chosen row.
     */
    data class SelectPlace(
        val selectedPlace: AutoCompleteUiModel,
        val locationType: PickupDropoffType,
        val metadata: Metadata,
        val userCurrentLocation: LocationUiModel?,
        val selectedPlaceIndex: Int
    ) : SearchListIntent() {

        /**
         * None of these properties has a default, so every selection must pass all four, even when
         * some are null.
         */
        data class Metadata(
            val initialQuery: String?,
            val rank: Int?,
            val allResultsCount: Int?,
            val field: PickupDropoffType
        )
    }

    data class AddToSavedPlaces(
        val place: AutoCompleteUiModel,
        val position: Int
    ) : SearchListIntent()

    /**
     * Equality is written by hand and compares only isEnabled, so two toggles with the same flag
     * are equal, and hashCode returns 1 or 0 to match.
     */
    class ToggleSelectOnMap(val isEnabled: Boolean) : SearchListIntent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToggleSelectOnMap) return false
            return isEnabled == other.isEnabled
        }

        override fun hashCode(): Int = if (isEnabled) 1 else 0
        override fun toString(): String = "ToggleSelectOnMap(isEnabled=$isEnabled)"
    }

    data class LoadDefaultPlaces(
        val userCurrentLocation: LocationUiModel?
    ) : SearchListIntent() {
        /**
         * The string form is only the name, so the user's location never shows when this intent is
         * printed.
         */
        override fun toString(): String = "LoadDefaultPlaces"
    }

    object GetSavedHomeAndWork : SearchListIntent()

    /**
     * alreadySavedPlace is nullable, so a save can be sent with or without an existing saved
     * entry.
     */
    data class SavePlace(
        val place: AutoCompleteUiModel,
        val tag: SavedPlaceUiModel.SavedPlaceTag,
        val alreadySavedPlace: SavedPlaceUiModel?
    ) : SearchListIntent()
}
