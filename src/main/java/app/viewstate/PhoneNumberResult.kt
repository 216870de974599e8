/*
 * Phone number outcomes: validation is idle, succeeds with a PhoneNumberItem or fails with a
 * throwable, while the initial result carries a number that may be null.
 */
package app.viewstate

import app.model2.PhoneNumberItem
import app.state.Outcome

sealed class PhoneNumberResult : Outcome {
    sealed class ValidationResult : PhoneNumberResult() {
        object Idle : ValidationResult()
        data class Success(val phoneNumber: PhoneNumberItem) : ValidationResult()
        data class Error(val throwable: Throwable) : ValidationResult()
    }

    data class InitialResult(
        val phoneNumber: String?,
    ) : PhoneNumberResult()
}
