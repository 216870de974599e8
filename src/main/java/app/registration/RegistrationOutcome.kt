/*
 * Defines registration results as Outcome values in two sealed families, one for the profile fetch
 * and one for submission. A submit Success wraps a RegistrationPayload, which can itself be a
 * Failure carrying a RegistrationError, so a completed submit call is not the same as an accepted
 * registration.
 */
package app.registration

import app.state.Outcome
import app.ui.model.CorporateProfile
import io.galvito.usecases.booking.book.exceptions.RegistrationError

sealed class RegistrationOutcome : Outcome {

    sealed class ProfileOutcome : RegistrationOutcome(){
        data class Success(
            val corpProfile: CorporateProfile
        ) : ProfileOutcome()

        data class Error(val throwable: Throwable) : ProfileOutcome()

    }

    sealed class SubmitOutcome : RegistrationOutcome() {
        object SubmitNone : SubmitOutcome()
        data class Success(val payload: RegistrationPayload) : SubmitOutcome()
        data class Error(val throwable: Throwable) : SubmitOutcome()

        /**
         * These progress markers are SubmitOutcome subtypes, so any exhaustive when over
         * SubmitOutcome has to cover them as well.
         */
        sealed class SubmitProgress : SubmitOutcome() {
            object SubmitDismissed: SubmitProgress()
            object SubmitLoading: SubmitProgress()
            object SubmitIdle: SubmitProgress()
        }

        sealed class RegistrationPayload {
            data class Success(val userFirstName: String, val companyName: String) : RegistrationPayload()
            data class Failure(val error: RegistrationError) : RegistrationPayload()
        }
    }
}
