/*
 * Accepts an email only when it is not blank and matches Android's EMAIL_ADDRESS pattern.
 */
package app.account

import android.util.Patterns

class EmailValidator  {
    fun isValidEmail(email: String): Boolean {
        return !email.isBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
