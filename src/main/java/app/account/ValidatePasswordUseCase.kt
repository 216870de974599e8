/*
 * Accepts any non-blank password of at least 3 characters, so "  a" passes and "   " fails.
 */
package app.account

class ValidatePasswordUseCase {
    fun isValidPassword(password: String): Boolean {
        return !password.isBlank() && password.length >= 3
    }
}
