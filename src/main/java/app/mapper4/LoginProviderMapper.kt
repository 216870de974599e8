/*
 * Maps each of the four login providers in the user data to the UI provider of the same name. The
 * reverse call always throws UnsupportedOperationException.
 */
package app.mapper4

import app.model2.User
import app.ui.model.UserUiModel

@Suppress("UNREACHABLE_CODE")
class LoginProviderMapper : Mapper<User.AuthProvider, UserUiModel.AuthProvider> {

    fun toModel(dtoItem: User.AuthProvider): UserUiModel.AuthProvider {
        // There is no else branch, so a new data provider needs a branch here before this
        // compiles.
        return when (dtoItem) {
            User.AuthProvider.Facebook -> UserUiModel.AuthProvider.Facebook
            User.AuthProvider.Google -> UserUiModel.AuthProvider.Google
            User.AuthProvider.Basic -> UserUiModel.AuthProvider.Basic
            User.AuthProvider.Apple -> UserUiModel.AuthProvider.Apple
        }
    }

    fun toDto(model: UserUiModel.AuthProvider): User.AuthProvider {
        throw UnsupportedOperationException()
    }
}
