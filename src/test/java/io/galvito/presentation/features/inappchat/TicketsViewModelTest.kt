/*
 * Tests TicketCommentsViewModel against the server TestRider runs, using a ticket id the signed-in
 * rider does not have. Intents go in through a PublishRelay bound to the view model. Results are
 * read by filtering its stateSubject for the first matching state, with a ten-second timeout, so a
 * state that never comes fails the test instead of hanging it. Loading the first page must fail
 * with the server's message, and a comment added to the same ticket must stay in the list marked
 * FAILED.
 */
package io.galvito.presentation.features.inappchat

import app.di.component.TestRider
import app.state.ViewState.ViewStatus
import com.jakewharton.rxrelay2.PublishRelay
import common.core.domain.models.entities.TicketCommentItem.SendStatus
import io.galvito.presentation.features.inappchat.ticketcomments.TicketCommentsIntent
import io.galvito.presentation.features.inappchat.ticketcomments.TicketCommentsViewModel
import io.galvito.presentation.features.inappchat.ticketcomments.TicketCommentsViewState
import io.galvito.remote.api.ApiServiceInteractor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * In-app chat tickets (the screens' job is TicketsScreenTest): a ticket the rider does not have
 * fails with the server's message while the comment stays marked as not sent.
 */
@RunWith(RobolectricTestRunner::class)
class TicketsViewModelTest {

    private val rider = TestRider()
    private lateinit var api: ApiServiceInteractor

    @Before
    fun setUp() {
        // A freshly signed-up rider, so no ticket exists for this rider.
        rider.signInOnApp(rider.signUp())
        api = rider.api
    }

    @After
    fun tearDown() = rider.stop()

    @Test
    fun aTicketTheRiderDoesNotHaveFailsAndItsCommentStaysUnsent() {
        val comments = TicketCommentsViewModel(Dispatchers.Default, api)
        val intents = PublishRelay.create<TicketCommentsIntent>()
        // bind must come before the first accept, because a PublishRelay drops values that arrive
        // while nothing subscribes.
        comments.bind(intents)

        intents.accept(TicketCommentsIntent.FirstTicketCommentsPage("no-such-ticket", 10))
        val failed = comments.stateSubject.filter { it.allCommentsState.status == ViewStatus.FAILURE }
            .timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals("Unknown ticket", failed.allCommentsState.errorMessage)

        intents.accept(TicketCommentsIntent.AddTicketComment("no-such-ticket", "hello"))
        val unsent = awaitComments(comments) { it.submitState.status == ViewStatus.FAILURE }
        // Cancels the view model's work once the awaited state is in hand.
        comments.cancel()
        // The comment keeps its text and is marked FAILED rather than being dropped from the list.
        assertEquals(listOf("hello" to SendStatus.FAILED), unsent.map { it.text to it.sendStatus })
    }

    /**
     * payload!! fails the test if the comments state has no payload when the matching state
     * arrives.
     */
    private fun awaitComments(viewModel: TicketCommentsViewModel, until: (TicketCommentsViewState) -> Boolean) =
        viewModel.stateSubject.filter(until).timeout(10, TimeUnit.SECONDS).blockingFirst().commentsState.payload!!
}
