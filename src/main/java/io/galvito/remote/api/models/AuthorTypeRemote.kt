/*
 * No constant carries @Json, so as a query value EnumConverterFactory would send each by its
 * constant name.
 */
package io.galvito.remote.api.models

/** Who wrote a ticket comment; read and written by AuthorTypeJsonAdapter. */
enum class AuthorTypeRemote : RemoteModel {
    SYSTEM,
    AGENT,
    CUSTOMER,
    OTHER
}
