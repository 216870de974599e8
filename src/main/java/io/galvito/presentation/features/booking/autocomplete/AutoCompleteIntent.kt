/*
 * Defines the closed set of requests the autocomplete screen can issue: checking the pickup and
 * drop-off pair, looking up a city by id, coach-mark status and dismissal, and picking a saved
 * place by its index. Being sealed, a handler can match every case without an else branch.
 */
package io.galvito.presentation.features.booking.autocomplete

import app.place.AutoCompleteUiModel
import app.state.Named
import app.ui.model.SavedPlaceUiModel

sealed class AutoCompleteIntent : Named {

    data class ValidateLocationsIntent(
        val pickupLocation: AutoCompleteUiModel,
        val dropOffLocation: AutoCompleteUiModel
    ) : AutoCompleteIntent()

    data class GetCityInfoByIdIntent(
        val cityId: String
    ) : AutoCompleteIntent()

    /**
     * Nesting the two coach-mark objects under their own sealed parent lets a handler match the
     * whole group in one branch.
     */
    sealed class CoachMarksIntent : AutoCompleteIntent() {

        object CheckPickupDropoffCoachMarksStatus : CoachMarksIntent()
        object DismissPickupDropoffCoachMarks : CoachMarksIntent()
    }

    data class SavedPlaceSelectedIntent(
        val savedPlace: SavedPlaceUiModel,
        val selectedPlaceIndex: Int
    ) : AutoCompleteIntent()
}
