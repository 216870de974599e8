/*
 * Defines the closed set of actions a passenger-details form can receive: loading its components,
 * editing a dynamic field, toggling copy, adding or removing a passenger, proceeding and going
 * back. Being sealed, a when over it can cover every case without an else branch.
 */
package io.galvito.presentation.features.booking.passengersdetails.marketplace

import app.ui.model.SelectableOption
import app.state.Named

sealed class MarketplacePassengersDetailsIntent : Named {

    object LoadScreenUiComponents : MarketplacePassengersDetailsIntent()

    /**
     * Subtypes override id and updateErrorField, pairing a field id with either typed text or a
     * selected option, each of which may be null.
     */
    sealed class UpdateDynamicField(id: Int, updateErrorField: Boolean) : MarketplacePassengersDetailsIntent() {
        abstract val id: Int
        abstract val updateErrorField: Boolean

        data class InputField(
            override val id: Int,
            override val updateErrorField: Boolean,
            val content: String?
        ) :
            UpdateDynamicField(id, updateErrorField)

        data class SelectField(
            override val id: Int,
            override val updateErrorField: Boolean,
            val selectedOption: SelectableOption?
        ) : UpdateDynamicField(id, updateErrorField)
    }

    object OnCopyToggleClicked : MarketplacePassengersDetailsIntent()
    object OnAddPassengerClicked : MarketplacePassengersDetailsIntent()
    data class OnRemovePassengerClicked(val passengerNumber: Int) : MarketplacePassengersDetailsIntent()
    object ClickProceed : MarketplacePassengersDetailsIntent()

    object OnBackKeyPressed : MarketplacePassengersDetailsIntent()
}
