package app.mapper3

import app.model2.SelectableItem
import app.model2.User
import io.galvito.remote.api.models.responses.SignupUserRemote

/**
 * Turns a signup response into a User; the reverse always throws.
 */
class SignupUserMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: User): SignupUserRemote {
        throw UnsupportedOperationException()
    }

    fun toModel(model: SignupUserRemote): User {
        // isSignup is fixed to true because this response comes only from signing up, and the
        // socket token is stored as socketsAccessToken.
        return User(
            id = model.user.id,
            phoneNumber = ServiceLocator.instance.phoneNumberMapper().toDomain(model.user.phone),
            name = model.user.name,
            email = model.user.email,
            authInfo = User.AuthenticationInfo(
                accessToken = model.authInfo.accessToken,
                refreshToken = model.authInfo.refreshToken,
                socketsAccessToken = model.authInfo.socketsToken,
                isSignup = true,
                authProviders = model.authInfo.authProvider.map { it ->
                    when (it) {
                        // Exhaustive over remote providers; adding one breaks the build until a
                        // User.AuthProvider is mapped. Order of the list is kept.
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
