/*
 * Runs the comment thread from one coroutine. bind routes each intent to a loader or a sender, and
 * each of them reads the current state through state and comments and then publishes a whole new
 * TicketCommentsViewState. Since no two handlers overlap, a read of comments sees the list the
 * previous step published, and swapping a pending comment by its id depends on that. Loaders catch
 * their own errors and set FAILURE on their slice. Sending never throws: a failed send marks the
 * comment FAILED instead.
 */
package io.galvito.presentation.features.inappchat.ticketcomments

import app.channels.ChannelMapper
import app.model2.DateTimeItem
import app.rx.openSubscription
import app.state.Named
import app.state.ViewState.ViewStatus
import com.jakewharton.rxrelay2.BehaviorRelay
import common.core.domain.models.entities.TicketCommentItem
import common.core.domain.models.entities.TicketCommentItem.SendStatus
import io.galvito.presentation.features.inappchat.toItem
import io.galvito.presentation.features.inappchat.toOffsetParameter
import io.galvito.remote.api.ApiServiceInteractor
import io.reactivex.Observable
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * A ticket's comment thread: the newest page first, older pages on scroll, and the user's new
 * comments, which show at once as sending and then as sent or failed; a failed one can be sent
 * again. Intents are handled one at a time, in order.
 */
class TicketCommentsViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val api: ApiServiceInteractor
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Starts IDLE with no comments; state reads value!!, which createDefault keeps non-null.
     */
    override val stateSubject: BehaviorRelay<TicketCommentsViewState> =
        BehaviorRelay.createDefault(TicketCommentsViewState())

    private val state get() = stateSubject.value!!

    /**
     * Before any page loads the list is empty, so a comment can be added before the first page
     * arrives.
     */
    private val comments get() = state.commentsState.payload.orEmpty()

    override fun bind(intents: Observable<out Named>) {
        val events = intents.ofType(TicketCommentsIntent::class.java).openSubscription()
        launch {
            // No try here: each loader catches its own errors, and send turns a failed send into a
            // FAILED comment.
            events.consumeEach { intent ->
                when (intent) {
                    is TicketCommentsIntent.FirstTicketCommentsPage -> loadFirstPage(intent)
                    is TicketCommentsIntent.NextTicketCommentsPages -> loadNextPage(intent)
                    is TicketCommentsIntent.AddTicketComment -> addComment(intent)
                    is TicketCommentsIntent.ResendTicketComment -> resendComment(intent)
                }
            }
        }
    }

    private suspend fun loadFirstPage(intent: TicketCommentsIntent.FirstTicketCommentsPage) {
        publish(state.copy(allCommentsState = AllCommentsLoadState(ViewStatus.LOADING)))
        try {
            // A null offset asks for the newest page. The result replaces whatever was shown,
            // pending comments included.
            val page = api.getTicketComments(intent.ticketId, intent.limit, null).map { it.toItem() }
            publish(state.copy(allCommentsState = AllCommentsLoadState(ViewStatus.SUCCESS, Unit), commentsState = shown(page)))
        } catch (e: Exception) {
            logException(args = intent, throwable = e)
            publish(state.copy(allCommentsState = AllCommentsLoadState(ViewStatus.FAILURE, errorMessage = getErrorMessage(e))))
        }
    }

    private suspend fun loadNextPage(intent: TicketCommentsIntent.NextTicketCommentsPages) {
        publish(state.copy(paginatedCommentsState = PaginatedCommentsLoadState(ViewStatus.LOADING)))
        try {
            // The intent's offset date goes out in the server's own form, through
            // toOffsetParameter.
            val page = api.getTicketComments(intent.ticketId, intent.limit, intent.postOffsetDate.toOffsetParameter())
                .map { it.toItem() }
            // Older comments go below the ones shown; one already shown is not repeated.
            val shownIds = comments.map { it.id }.toSet()
            // For example, shown ids a, b and a page of b, c give the list a, b, c.
            publish(state.copy(
                paginatedCommentsState = PaginatedCommentsLoadState(ViewStatus.SUCCESS, Unit),
                commentsState = shown(comments + page.filterNot { it.id in shownIds })
            ))
        } catch (e: Exception) {
            logException(args = intent, throwable = e)
            publish(state.copy(paginatedCommentsState = PaginatedCommentsLoadState(ViewStatus.FAILURE, errorMessage = getErrorMessage(e))))
        }
    }

    private suspend fun addComment(intent: TicketCommentsIntent.AddTicketComment) {
        // The pending comment gets a random UUID id so it can be found and replaced once the send
        // ends. Its time comes from the device clock, in local time and in UTC.
        val pending = TicketCommentItem(
            id = UUID.randomUUID().toString(),
            text = intent.ticketCommentText,
            createdAt = DateTimeItem(DateTime.now(), DateTime.now(DateTimeZone.UTC)),
            isMine = true,
            authorName = null,
            sendStatus = SendStatus.SENDING
        )
        // The list is newest first, so the pending comment goes on top.
        publish(state.copy(submitState = SubmitCommentState(ViewStatus.LOADING), commentsState = shown(listOf(pending) + comments)))
        // send suspends until the server answers, and the intents behind this one wait.
        val sent = send(intent.ticketId, pending)
        // The pending entry is swapped in place by its temporary id, so the sent comment keeps its
        // position even though it carries the server's version from now on.
        publish(state.copy(
            submitState = if (sent.sendStatus == SendStatus.SENT) SubmitCommentState(ViewStatus.SUCCESS, Unit)
            else SubmitCommentState(ViewStatus.FAILURE),
            commentsState = shown(comments.replace(pending.id, sent))
        ))
    }

    private suspend fun resendComment(intent: TicketCommentsIntent.ResendTicketComment) {
        // The retried comment keeps its id and shows as sending again until the answer comes.
        val retry = intent.ticketComment.copy(sendStatus = SendStatus.SENDING)
        // The resend's progress is kept in the unitState field, apart from the new-comment
        // submitState.
        publish(state.copy(unitState = ResendCommentState(ViewStatus.LOADING), commentsState = shown(comments.replace(retry.id, retry))))
        val sent = send(intent.ticketId, retry)
        // Swaps the retried entry by the same id, leaving it either sent or FAILED again.
        publish(state.copy(
            unitState = if (sent.sendStatus == SendStatus.SENT) ResendCommentState(ViewStatus.SUCCESS, Unit)
            else ResendCommentState(ViewStatus.FAILURE),
            commentsState = shown(comments.replace(retry.id, sent))
        ))
    }

    /** The comment as the server stored it, or the same comment marked FAILED. */
    private suspend fun send(ticketId: String, comment: TicketCommentItem): TicketCommentItem =
        try {
            // On success the comment is replaced by the server's version, id included, so the
            // local id is not kept after sending.
            api.sendTicketComment(ticketId, comment.text).toItem()
        } catch (e: Exception) {
            // The error is logged and not rethrown; the caller learns of it only from the FAILED
            // status.
            logException(throwable = e)
            comment.copy(sendStatus = SendStatus.FAILED)
        }

    /**
     * Replaces every item with that id and keeps the order; an id that is not found leaves the
     * list unchanged.
     */
    private fun List<TicketCommentItem>.replace(id: String, comment: TicketCommentItem) =
        map { if (it.id == id) comment else it }

    /**
     * Once anything is shown, the list slice is always SUCCESS; load progress lives in the
     * separate load slices.
     */
    private fun shown(items: List<TicketCommentItem>) = CommentsListState(ViewStatus.SUCCESS, items)

    private fun publish(newState: TicketCommentsViewState) = stateSubject.accept(newState)
}
