/*
 * Splits the comments screen into four progress slices and the list itself, each a ViewState that
 * starts IDLE. The progress slices carry Unit on SUCCESS because only their status matters. The
 * list slice holds the items.
 */
package io.galvito.presentation.features.inappchat.ticketcomments

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.state.ViewState2
import common.core.domain.models.entities.TicketCommentItem

/**
 * The comments screen: the first page's load, a later page's load, sending a new comment, sending
 * a failed one again (no progress shown) and the comments shown, newest first.
 */
data class TicketCommentsViewState(
    val allCommentsState: AllCommentsLoadState = AllCommentsLoadState(),
    val paginatedCommentsState: PaginatedCommentsLoadState = PaginatedCommentsLoadState(),
    val submitState: SubmitCommentState = SubmitCommentState(),
    val unitState: ResendCommentState = ResendCommentState(),
    val commentsState: CommentsListState = CommentsListState()
) : ViewState2

/**
 * First page load; a FAILURE here leaves the shown list as it was.
 */
data class AllCommentsLoadState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Unit? = null,
    override val errorMessage: String? = null
) : ViewState<Unit>(status, payload, errorMessage)

/**
 * Older page load; on SUCCESS the list has grown by the page's comments not already shown.
 */
data class PaginatedCommentsLoadState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Unit? = null,
    override val errorMessage: String? = null
) : ViewState<Unit>(status, payload, errorMessage)

/**
 * Sending a new comment. A FAILURE here carries no message, and the failed comment is marked in
 * the list instead.
 */
data class SubmitCommentState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Unit? = null,
    override val errorMessage: String? = null
) : ViewState<Unit>(status, payload, errorMessage)

/**
 * Result of sending a failed comment again, held in the view state's unitState field.
 */
data class ResendCommentState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Unit? = null,
    override val errorMessage: String? = null
) : ViewState<Unit>(status, payload, errorMessage)

/**
 * The whole list, newest first, including the user's comments that are still sending or have
 * failed.
 */
data class CommentsListState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: List<TicketCommentItem>? = null,
    override val errorMessage: String? = null
) : ViewState<List<TicketCommentItem>>(status, payload, errorMessage)
