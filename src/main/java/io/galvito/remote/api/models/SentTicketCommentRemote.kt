/*
 * Moshi model of a ticket comment with no author field, passing the same four fields to the shared
 * comment base class.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class SentTicketCommentRemote(
    @Json(name = "id") override val id: String,
    @Json(name = "created_at") override val createdAt: DateTimeRemote,
    @Json(name = "comment_type") override val commentType: CommentTypeRemote,
    @Json(name = "text") override val text: String
) : BaseTicketCommentRemote(id, createdAt, commentType, text), RemoteModel
