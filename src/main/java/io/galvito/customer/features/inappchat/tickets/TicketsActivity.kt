/*
 * Shows the user's tickets as a paged list and opens a ticket's comment screen when one is tapped.
 * intents() merges an immediate first-page request with a paginated request on each end-of-list
 * scroll event, using the adapter's last offset date as the cursor. render() reads three state
 * slices: loading flags toggle two progress bars, failures show a toast, and ticket results fill
 * the adapter or swap the list for a placeholder. One adapter serves click handling, rendering and
 * the pagination cursor.
 */
package io.galvito.customer.features.inappchat.tickets

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.internal.managers.ActivityComponentManager
import io.reactivex.Observable
import io.galvito.analytics.AnalyticsTracker
import io.galvito.customer.R
import io.galvito.customer.common.analytics.events.TicketClickedEvent
import io.galvito.customer.common.analytics.events.TicketEventStatus
import io.galvito.customer.common.base.BaseActivity
import app.ext.gone as hide
import app.ext.observeEndlessPages as scrollToEndEvents
import app.ext.visible as show
import app.ext.showToast
import io.galvito.customer.features.inappchat.ticketcomments.TicketCommentsActivity
import io.galvito.domain.models.TicketStatus
import io.galvito.presentation.features.inappchat.tickets.TicketsIntent
import io.galvito.presentation.features.inappchat.tickets.TicketsViewModel
import io.galvito.presentation.features.inappchat.tickets.TicketsViewState
import javax.inject.Inject

class TicketsActivity : BaseActivity<TicketsIntent, TicketsViewState>() {
    @Inject
    lateinit var ticketsViewModel: TicketsViewModel

    override fun getViewModel(): TicketsViewModel = ticketsViewModel

    override fun getLayoutId(): Int = R.layout.activity_tickets

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun launch(context: Activity) {
            context.startActivity(Intent(context, TicketsActivity::class.java))
        }
    }

    /**
     * SOLVED and CLOSED tickets are both reported as CLOSED and every other status as OPEN; the
     * click is tracked before the comment screen opens.
     */
    private val ticketsAdapter = TicketsAdapter { ticket ->
        val status = when (ticket.status) {
            TicketStatus.SOLVED -> TicketEventStatus.CLOSED
            TicketStatus.CLOSED -> TicketEventStatus.CLOSED
            else -> TicketEventStatus.OPEN
        }
        AnalyticsTracker.trackTicketClicked(TicketClickedEvent(status))
        TicketCommentsActivity.start(this, ticket)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.imageViewBack).setOnClickListener {
            onBackPressed()
        }

        with(findViewById<RecyclerView>(R.id.all_messages_rv)) {
            adapter = ticketsAdapter
        }
    }


    override fun render(viewState: TicketsViewState) {


        with(viewState) {

            allMessagesState.consume {
                onLoading { loading ->
                    if (loading) showAllMessagesProgress() else hideAllMessagesProgress()
                }
                onFailure { throwable ->
                    val errorMessage = throwable ?: getString(R.string.global_genericErrorWithRetry)
                    showToast(errorMessage)
                }

            }

            paginatedState.consume {
                onLoading { loading ->
                    if (loading) showPaginatedProgress() else hidePaginatedProgress()
                }
                onFailure { throwable ->
                    val errorMessage = throwable ?: getString(R.string.global_genericErrorWithRetry)
                    showToast(errorMessage)
                }
            }



            ticketsState.consume {


                onSuccess { ticketsPair ->
                    if (ticketsPair.isFirstPage) {
                        // An empty first page means the user has no tickets, so the placeholder
                        // replaces the list.
                        if (ticketsPair.tickets.isEmpty()) {
                            findViewById<ConstraintLayout>(R.id.cl_no_tickets_place_holder).show()
                            findViewById<RecyclerView>(R.id.all_messages_rv).hide()
                        }

                        else {
                            findViewById<ConstraintLayout>(R.id.cl_no_tickets_place_holder).hide()
                            ticketsAdapter.submitTickets(ticketsPair.tickets)
                        }
                        AnalyticsTracker.trackTicketsLoaded()
                    }
                    else {
                        // Later pages go to the adapter even when empty, and the placeholder is
                        // left as it is.
                        ticketsAdapter.submitTickets(ticketsPair.tickets)
                    }

                }

            }




        }
    }

    private fun showPaginatedProgress() {
        findViewById<ProgressBar>(R.id.paginated_messages_pb).show()
    }

    private fun hidePaginatedProgress() {
        findViewById<ProgressBar>(R.id.paginated_messages_pb).hide()

    }

    private fun showAllMessagesProgress() {
        findViewById<View>(R.id.all_messages_pb).show()
    }

    private fun hideAllMessagesProgress() {
        findViewById<View>(R.id.all_messages_pb).hide()
    }

    override fun intents(): Observable<TicketsIntent> {
        // Emitted once on subscription, before any scroll event, so the first page is requested
        // without user action.
        val initialLoadIntent = Observable.just(TicketsIntent.Tickets(10))

        val paginationIntent = with(findViewById<RecyclerView>(R.id.all_messages_rv)) {
            scrollToEndEvents().map {
                // The offset date is read from the adapter as each scroll event arrives, so it
                // follows whatever tickets have been submitted so far.
                TicketsIntent.TicketsPaginated(10, ticketsAdapter.lastPostOffsetDate())
            }
        }
        return Observable.merge(initialLoadIntent, paginationIntent)
    }

    /**
     * The Hilt component is cast to TicketsInjector; if it does not implement that interface, the
     * cast throws ClassCastException.
     */
    override fun injectDependencies() {
        (ActivityComponentManager(this).generatedComponent() as TicketsInjector).inject(this)
    }


}
