/*
 * Intents for the aggregator passengers-details screen under one sealed parent: loading a trip's
 * screen components, editing dynamic fields, toggling copy, proceeding and going back.
 */
package io.galvito.presentation.features.booking.passengersdetails.aggregator

import app.state.Named
import app.ui.model.SelectableOption

sealed class AggregatorPassengersDetailsIntent: Named {

    data class GetScreenUiComponents(val tripId:String) : AggregatorPassengersDetailsIntent()

    /**
     * Each subtype overrides id and updateErrorField and passes them up, so handlers can read both
     * through the parent; content and selectedOption may be null.
     */
    sealed class UpdateDynamicField(
        open val id: Int,
        open val updateErrorField:Boolean,
    ): AggregatorPassengersDetailsIntent() {

        data class InputField(
            override val id: Int,
            override val updateErrorField:Boolean,
            val content:String?,
        ): UpdateDynamicField(id, updateErrorField)

        data class SelectField(
            override val id: Int,
            override val updateErrorField:Boolean,
            val selectedOption: SelectableOption?,
        ): UpdateDynamicField(id, updateErrorField)
    }

    /**
     * Intents without data are singleton objects, so every dispatch is the same instance.
     */
    object OnCopyToggleClicked : AggregatorPassengersDetailsIntent()
    object ClickProceed : AggregatorPassengersDetailsIntent()

    object OnBackKeyPressed: AggregatorPassengersDetailsIntent()
}
