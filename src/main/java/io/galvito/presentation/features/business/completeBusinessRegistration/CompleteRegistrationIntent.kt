/*
 * Defines the closed set of intents for completing a business registration: one asks for the
 * corporate profile, the other submits details.
 */
package io.galvito.presentation.features.business.completeBusinessRegistration

import app.state.Named
import app.ui.model.AddressUiModel
import app.ui.model.Gender

sealed class CompleteRegistrationIntent : Named {

    object GetCorporateProfileIntent : CompleteRegistrationIntent()
    /**
     * Every field is nullable, so a submission may leave any detail unset.
     */
    data class SubmitIntent(
        val corporateEmail: String?,
        val gender: Gender?,
        val homeAddress: AddressUiModel?,

        ) : CompleteRegistrationIntent()
}
