/*
 * Lists the results an email update can produce, and the view model's reducer turns each into a
 * view state change.
 */
package updateEmail

import app.state.Outcome

sealed class UpdateEmailResult : Outcome {
    object Loading : UpdateEmailResult()
    object Invalid : UpdateEmailResult()
    object Success : UpdateEmailResult()
    data class Error(val throwable: Throwable) : UpdateEmailResult()
    object InvalidAuthState : UpdateEmailResult()
}
