/*
 * Enumerates the four authentication providers known to the cache layer.
 */
package io.galvito.cache.models

enum class AuthProviderCache : CacheModel {
    Facebook,
    Google,
    Basic,
    Apple
}
