/*
 * Moshi model of a ticket comment as received from the server: the four shared comment fields,
 * also passed to the base class, plus an "author" object.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class ReceivedTicketCommentRemote(
    @Json(name = "id") override val id: String,
    @Json(name = "created_at") override val createdAt: DateTimeRemote,
    @Json(name = "comment_type") override val commentType: CommentTypeRemote,
    @Json(name = "text") override val text: String,
    @Json(name = "author") val authorRemote: AuthorRemote
) : BaseTicketCommentRemote(id, createdAt, commentType, text), RemoteModel
