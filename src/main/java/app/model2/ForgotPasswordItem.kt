/*
 * Immutable value holder for a token plus password and confirm strings.
 */
package app.model2

data class ForgotPasswordItem(
    val token: String,
    val password: String,
    val confirm: String
) : SelectableItem
