/*
 * Accepts names of 3 to 50 Unicode letters or whitespace, so "Jo" and "O'Neil" fail.
 */
package app.account

class NameValidator {
    fun isValidName(name: String): Boolean {
        val nameRegex = Regex("^[\\p{L}\\s]{3,50}$")
        return nameRegex.matches(name)
    }
}
