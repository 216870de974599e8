/*
 * Converts the domain User.AuthProvider to and from the API's UserRemote.AuthProvider, with each
 * constant matched to the one of the same name in both directions. mapFromItem serves the
 * ItemMapper contract by delegating to toRemote.
 */
package app.mapper3

import app.model2.User
import io.galvito.remote.api.models.responses.UserRemote

class AuthProviderMapper : ItemMapper<User.AuthProvider, UserRemote.AuthProvider> {

    fun toRemote(model: User.AuthProvider): UserRemote.AuthProvider {
        // Both whens have no else branch, so each must name every constant; adding a provider to
        // either enum fails compilation until a branch is added here.
        return when (model) {
            User.AuthProvider.Facebook -> UserRemote.AuthProvider.Facebook
            User.AuthProvider.Google -> UserRemote.AuthProvider.Google
            User.AuthProvider.Basic -> UserRemote.AuthProvider.Basic
            User.AuthProvider.Apple -> UserRemote.AuthProvider.Apple
        }
    }

    fun toDomain(model: UserRemote.AuthProvider): User.AuthProvider {
        return when (model) {
            UserRemote.AuthProvider.Facebook -> User.AuthProvider.Facebook
            UserRemote.AuthProvider.Google -> User.AuthProvider.Google
            UserRemote.AuthProvider.Basic -> User.AuthProvider.Basic
            UserRemote.AuthProvider.Apple -> User.AuthProvider.Apple
        }
    }

    override fun mapFromItem(item: User.AuthProvider): UserRemote.AuthProvider {
        return toRemote(item)
    }
}
