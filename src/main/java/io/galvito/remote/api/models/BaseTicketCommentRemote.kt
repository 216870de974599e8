package io.galvito.remote.api.models

/** What a ticket comment holds whether the user sent it or received it. */
abstract class BaseTicketCommentRemote(
    open val id: String,
    open val createdAt: DateTimeRemote,
    open val commentType: CommentTypeRemote,
    open val text: String
)
