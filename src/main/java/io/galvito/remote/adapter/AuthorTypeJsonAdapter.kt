/*
 * Moshi adapter that turns author-type strings into AuthorTypeRemote values and writes them back.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import io.galvito.remote.api.models.AuthorTypeRemote

class AuthorTypeJsonAdapter {
    @FromJson
    fun fromJson(str: String): AuthorTypeRemote {
        // Matching is exact and case-sensitive, so "Agent" or any new server value becomes OTHER
        // instead of failing the parse.
        return when (str) {
            "system" -> AuthorTypeRemote.SYSTEM
            "agent" -> AuthorTypeRemote.AGENT
            "customer" -> AuthorTypeRemote.CUSTOMER
            else -> AuthorTypeRemote.OTHER
        }
    }

    @ToJson
    fun toJson(authorTypeRemote: AuthorTypeRemote): String {
        // Only CUSTOMER can be written, so serializing any other author type throws.
        return when (authorTypeRemote) {
            AuthorTypeRemote.CUSTOMER -> "customer"
            else -> throw UnsupportedOperationException()
        }
    }
}
