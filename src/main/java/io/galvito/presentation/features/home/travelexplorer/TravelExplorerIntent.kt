/*
 * Travel explorer actions are a parameterless request for cities and a visibility request bound to
 * the user's location.
 */
package io.galvito.presentation.features.home.travelexplorer

import app.state.Named
import app.ui.model.LocationUiModel

sealed class TravelExplorerIntent : Named {

    override fun name(): String {
        return Named.ClassNames.simpleNameOf(this)
    }

    object GetTravelCities : TravelExplorerIntent()
    class GetSavedHomeAndWorkVisibility(val userLocation: LocationUiModel) : TravelExplorerIntent()
}
