/*
 * Outcomes of the phone verification flow: Idle, a request for legacy user data for a phone number
 * or its Empty case, and a Result. A Result is a dismissal, a typed error with an optional
 * message, or a success. Both Error and Success carry the updated phone number.
 */
package app.phonestate

import app.state.Outcome
import app.ui.model.PhoneNumber

sealed class VerifyPhoneAction : Outcome {
    object Idle : VerifyPhoneAction()

    sealed class LegacyUserDataAction : VerifyPhoneAction() {
        data class GetVerifyPhoneLegacyUserData(val phone: PhoneNumber) : LegacyUserDataAction()
        object Empty : LegacyUserDataAction()
    }

    sealed class Result : VerifyPhoneAction() {
        object Dismissed : Result()
        data class Error(val type: ErrorType, val message: String? = null, val updatedPhone: PhoneNumber) : Result() {

            enum class ErrorType {
                PHONE_NUMBER_ALREADY_TAKEN, INVALID_PHONE_NUMBER, GENERIC_ERROR
            }
        }

        data class Success(val updatedPhone: PhoneNumber) : Result()
    }
}
