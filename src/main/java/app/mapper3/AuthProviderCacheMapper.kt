/*
 * Converts the domain User.AuthProvider to and from the cache AuthProviderCache, with each
 * constant matched to the one of the same name in both directions. mapFromItem is the ItemMapper
 * entry point and goes through toCache.
 */
package app.mapper3

import app.model2.User
import io.galvito.cache.models.AuthProviderCache

class AuthProviderCacheMapper : ItemMapper<User.AuthProvider, AuthProviderCache> {

    fun toCache(model: User.AuthProvider): AuthProviderCache {
        // Neither when has an else branch, so each must list every constant; a provider added to
        // either enum stops compilation until it is mapped here.
        return when (model) {
            User.AuthProvider.Facebook -> AuthProviderCache.Facebook
            User.AuthProvider.Google -> AuthProviderCache.Google
            User.AuthProvider.Basic -> AuthProviderCache.Basic
            User.AuthProvider.Apple -> AuthProviderCache.Apple
        }
    }

    fun toDomain(model: AuthProviderCache): User.AuthProvider {
        return when (model) {
            AuthProviderCache.Facebook -> User.AuthProvider.Facebook
            AuthProviderCache.Google -> User.AuthProvider.Google
            AuthProviderCache.Basic -> User.AuthProvider.Basic
            AuthProviderCache.Apple -> User.AuthProvider.Apple
        }
    }

    override fun mapFromItem(item: User.AuthProvider): AuthProviderCache {
        return toCache(item)
    }
}
