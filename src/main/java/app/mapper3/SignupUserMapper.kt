/*
 * Turns a signup response into the domain User, taking profile fields from the nested user object
 * and tokens from the authInfo object. Only this remote-to-domain direction works, because
 * toRemote and mapFromItem throw UnsupportedOperationException.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.User
import io.galvito.remote.api.models.responses.SignupUserRemote

class SignupUserMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: User): SignupUserRemote {
        throw UnsupportedOperationException()
    }

    fun toModel(model: SignupUserRemote): User {
        // isVerified is fixed to true because this response comes only from signing up with a
        // verified phone.
        return User(
            id = model.user.id,
            phone = ServiceLocator.instance.phoneNumberMapper().toDomain(model.user.phone),
            name = model.user.name,
            email = model.user.email,
            authInfo = User.AuthenticationInfo(
                accessToken = model.authInfo.accessToken,
                refreshToken = model.authInfo.refreshToken,
                socketsToken = model.authInfo.socketsToken,
                isVerified = true,
                authProvider = model.authInfo.authProvider.map { it ->
                    when (it) {
                        // Each remote provider maps to the domain provider of the same name,
                        // keeping list order and any duplicates. An empty list gives a User with
                        // no providers.
                        SignupUserRemote.AuthProviderRemote.Basic -> User.AuthProvider.Basic
                        SignupUserRemote.AuthProviderRemote.Facebook -> User.AuthProvider.Facebook
                        SignupUserRemote.AuthProviderRemote.Google -> User.AuthProvider.Google
                    }
                }
            )
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as User)
    }
}
