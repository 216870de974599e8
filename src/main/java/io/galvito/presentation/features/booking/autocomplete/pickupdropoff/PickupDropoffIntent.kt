/*
 * Requests for the pickup and drop-off text fields: moving focus, starting autocomplete on typed
 * text, and clearing a field.
 */
package io.galvito.presentation.features.booking.autocomplete.pickupdropoff

import app.autocomplete.processor.PickupDropoffType
import app.state.Named

sealed class PickupDropoffIntent : Named {

    data class ChangeFocus(val focused: PickupDropoffType) : PickupDropoffIntent()

    sealed class AutoCompleteFieldIntent : PickupDropoffIntent() {

        /**
         * locationType is a var, so it can be changed after creation, and equals and hashCode read
         * whatever value it holds at that moment.
         */
        data class StartAutoCompleteField(
            val entry: String,
            var locationType: PickupDropoffType
        ) : AutoCompleteFieldIntent()

        object ClearAutoCompleteField : AutoCompleteFieldIntent()
    }
}
