/*
 * Builds the domain User from the UserRemote response, which nests the user's profile and the
 * authentication tokens as two separate parts.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.User
import io.galvito.remote.api.models.responses.UserRemote

class UserMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: User): UserRemote {
        throw UnsupportedOperationException()
    }

    /**
     * Profile fields come from model.user and tokens from model.authInfo, but isVerified is read
     * from the user part and stored inside AuthenticationInfo; the auth-provider list is mapped
     * element by element and stays null when absent.
     */
    fun toDomain(model: UserRemote) = User(
        id = model.user.id,
        phone = ServiceLocator.instance.phoneNumberMapper().toDomain(model.user.phone),
        name = model.user.name,
        email = model.user.email,
        authInfo = User.AuthenticationInfo(
            accessToken = model.authInfo.accessToken,
            refreshToken = model.authInfo.refreshToken,
            socketsToken = model.authInfo.socketsToken,
            isVerified = model.user.isVerified,
            authProvider = model.authInfo.authProvider?.map { ServiceLocator.instance.authProviderMapper().toDomain(it) }
        )
    )

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as User)
}
