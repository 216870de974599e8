/*
 * No constant carries @Json, so in a query EnumConverterFactory writes each one by its constant
 * name.
 */
package io.galvito.remote.api.models

/** The kind of a ticket comment; read and written by CommentTypeJsonAdapter. */
enum class CommentTypeRemote : RemoteModel {
    TEXT_COMMENT,
    VOICE_COMMENT,
    OTHER
}
