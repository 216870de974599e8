/*
 * UI data for a user: id, phone, name, optional email and a list of auth providers.
 */
package app.ui.model

data class UserUiModel(
    val id: String,
    val phone: PhoneNumber,
    val name: String,
    val email: String?,
    val authProvider: List<AuthProvider>,
) : UiModel {

    /**
     * Implements UiModel, so a provider can go wherever a UiModel is expected.
     */
    enum class AuthProvider : UiModel {
        Facebook,
        Google,
        Basic,
        Apple
    }
}
