/*
 * Converts a user's authentication info between User.AuthenticationInfo and
 * AuthenticationInfoCache. The three tokens and the verified flag are copied as they are, and auth
 * providers are mapped through authProviderCacheMapper. mapFromItem only runs the domain-to-cache
 * direction.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.User
import io.galvito.cache.models.AuthenticationInfoCache

class AuthenticationInfoCacheMapper: ItemMapper<SelectableItem, Any> {
    fun toAuthenticationInfoCache(model: User.AuthenticationInfo): AuthenticationInfoCache = ServiceLocator.instance.run {
        AuthenticationInfoCache(
            accessToken = model.accessToken,
            refreshToken = model.refreshToken,
            socketsToken = model.socketsToken,
            isVerified = model.isVerified,
            authProvider = model.authProvider?.map { authProviderCacheMapper.toCache(it) } ?: emptyList()
        )
    }

    fun toAuthenticationInfoModel(model: AuthenticationInfoCache): User.AuthenticationInfo = ServiceLocator.instance.run {
        User.AuthenticationInfo(
            accessToken = model.accessToken,
            refreshToken = model.refreshToken,
            socketsToken = model.socketsToken,
            isVerified = model.isVerified,
            authProvider = model.authProvider.map { authProviderCacheMapper.toDomain(it) }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toAuthenticationInfoCache(item as User.AuthenticationInfo)
    }
}
