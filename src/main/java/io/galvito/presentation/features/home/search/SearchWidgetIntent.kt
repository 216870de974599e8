/*
 * Declares the intents the home search widget sends. Each one is a Named whose name all subclasses
 * derive by the one shared rule below.
 */
package io.galvito.presentation.features.home.search

import app.state.Named
import app.ui.model.DateTimeUiModel
import app.ui.model.LocationUiModel
import ui.model.SearchWidgetUiModel

/**
 * Intents of the home search widget; sealed so its view model can collect each type on its own.
 */
sealed class SearchWidgetIntent : Named {

    /**
     * Applies Named.ClassNames.simpleNameOf to the intent itself, so no subclass overrides this.
     */
    override fun name(): String {
        return Named.ClassNames.simpleNameOf(this)
    }

    /**
     * The widget's data from the home screen; a trip date and time, when one was already chosen,
     * is kept by the widget's state.
     */
    data class OnInitialize(
        val searchWidgetUiModel: SearchWidgetUiModel,
        val tripDateTime: DateTimeUiModel? = null
    ) : SearchWidgetIntent()

    /**
     * An object, as it carries no data, so every OnResume is the same instance.
     */
    object OnResume : SearchWidgetIntent()

    /**
     * Carries the date and time the user picked for the trip.
     */
    data class OnTripDateTimeSelected(val tripDateTime: DateTimeUiModel) : SearchWidgetIntent()

    /**
     * Carries the location found for the user.
     */
    data class OnUserLocationDetected(val location: LocationUiModel) : SearchWidgetIntent()
}
