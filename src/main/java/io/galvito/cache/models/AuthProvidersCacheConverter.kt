/*
 * Converts a list of auth providers to and from a comma-separated lowercase string for Room
 * columns, so [Google, Apple] is stored as "google,apple".
 */
package io.galvito.cache.models

import androidx.room.TypeConverter
import java.util.Locale

class AuthProvidersCacheConverter {

    @TypeConverter
    fun fromJson(authProviders: List<AuthProviderCache>): String {
        return authProviders.joinToString(",") { it.name.lowercase(Locale.ENGLISH) }
    }

    @TypeConverter
    fun toJson(authProviders: String): List<AuthProviderCache> {
        // A blank column, including one written from an empty list, reads back as a single Basic
        // entry.
        if (authProviders.isBlank()) return listOf(AuthProviderCache.Basic)

        // Tokens must match exactly, so "google, apple" yields Google then Basic because of the
        // leading space.
        return authProviders
            .split(",")
            .map { it ->
                when (it) {
                    "facebook" -> AuthProviderCache.Facebook
                    "google" -> AuthProviderCache.Google
                    "basic" -> AuthProviderCache.Basic
                    "apple" -> AuthProviderCache.Apple
                    else -> AuthProviderCache.Basic
                }
            }
            .toList()
    }

}
