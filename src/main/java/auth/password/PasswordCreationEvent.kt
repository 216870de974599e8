/*
 * Lists the four outcomes a password-creation attempt reports to the presenter's reducer.
 */
package auth.password

import app.state.Outcome

sealed class PasswordCreationEvent : Outcome {
    object Succeeded : PasswordCreationEvent()
    object InvalidPassword : PasswordCreationEvent()
    object Failed : PasswordCreationEvent()
    object Loading : PasswordCreationEvent()
}
