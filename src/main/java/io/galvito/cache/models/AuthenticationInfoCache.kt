/*
 * Holds cached access, refresh and sockets tokens, a verification flag and auth providers.
 */
package io.galvito.cache.models

data class AuthenticationInfoCache(
    val accessToken: String,
    val refreshToken: String,
    val socketsToken: String,
    val isVerified: Boolean,
    val authProvider: List<AuthProviderCache>
) : CacheModel
