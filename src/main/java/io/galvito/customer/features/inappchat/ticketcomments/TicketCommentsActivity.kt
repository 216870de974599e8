/*
 * A chat-style screen that shows the comments of one support ticket and lets the user add new ones
 * or resend ones that failed to send. The ticket comes from the launching Intent and is stored
 * before anything else runs. User actions are merged into one stream of TicketCommentsIntent
 * values from intents(): an initial page load, further pages on scroll, submit clicks and resend
 * taps from the adapter. The view model answers with TicketCommentsViewState objects, and render()
 * turns each part into progress indicators, toasts, input clearing and list updates.
 */
package io.galvito.customer.features.inappchat.ticketcomments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import dagger.hilt.android.internal.managers.ActivityComponentManager
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.galvito.customer.R
import io.galvito.customer.common.base.BaseActivity
import app.ext.gone as hide
import app.ext.invisible
import app.ext.disable
import app.ext.enable
import app.ext.visible as show
import app.ext.addKeyboardVisibilityListener as observeKeyboard
import app.ext.observeEndlessPages as scrollEvents
import app.ext.showToast
import io.galvito.presentation.features.inappchat.ticketcomments.TicketCommentsIntent
import io.galvito.presentation.features.inappchat.ticketcomments.TicketCommentsViewModel
import io.galvito.presentation.features.inappchat.ticketcomments.TicketCommentsViewState
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_ticket_comments.*
import io.galvito.domain.models.TicketStatus
import shared.core.models.ui.tickets.TicketUiModel

class TicketCommentsActivity : BaseActivity<TicketCommentsIntent, TicketCommentsViewState>() {
    /**
     * Injected by injectDependencies(); getViewModel() hands it to the base class, so it must be
     * set before the base class first asks for it.
     */
    @Inject lateinit var ticketCommentsViewModel: TicketCommentsViewModel
    override fun getViewModel() = ticketCommentsViewModel
    override fun getLayoutId() = R.layout.activity_ticket_comments
    private lateinit var ticket: TicketUiModel
    private val disposables = CompositeDisposable()
    /**
     * Carries resend requests from adapter row callbacks into the merged intent stream. A relay is
     * used because it never terminates the stream with an error or completion.
     */
    private val resendRelay = PublishRelay.create<TicketCommentsIntent.ResendTicketComment>()
    /**
     * The callback reads ticket lazily when a row is tapped, so it only needs ticket to be set by
     * then.
     */
    private val commentsAdapter = TicketCommentsAdapter { unSentComment ->
        resendRelay.accept(TicketCommentsIntent.ResendTicketComment(ticket.id, unSentComment))
    }

    override fun injectDependencies() = (ActivityComponentManager(this).generatedComponent() as TicketCommentsInjector).inject(this)

    override fun render(viewState: TicketCommentsViewState) {
        // Destructuring is positional, so this order must match the order of the view state's
        // properties, not their names.
        val (allCommentsState, paginatedCommentsState, submitState, unitState, commentsState) = viewState
        allCommentsState.consume {
            onLoading {
                if (it) showAllCommentsProgress()
                else hideAllCommentsProgress()
            }
            // A null error message falls back to the generic retry string.
            onError { showToast(it ?: getString(R.string.global_genericErrorWithRetry)) }
        }
        paginatedCommentsState.consume {
            onLoading {
                if (it) showPaginatedProgress()
                else hidePaginatedProgress()
            }
            onError { showToast(it ?: getString(R.string.global_genericErrorWithRetry)) }
        }
        unitState.consume {
            onLoading { }
        }
        submitState.consume {
            onLoading {
                if (it) showSubmitLoading()
                else {
                    showSubmitButtonOnly()
                    et_ticket_text.text.clear()
                }
            }
        }
        commentsState.consume {
            onSuccess { commentsAdapter.setComments(it) }
        }
    }

    override fun intents(): Observable<TicketCommentsIntent> {
        // fetch first set comments for ticket
        val firstCommentsPage = Observable.just(TicketCommentsIntent.FirstTicketCommentsPage(ticket.id, 10))
        // fetch x number comments for ticket
        val nextCommentsPages = ticket_comments_rv.scrollEvents().map {
            // Each scroll event asks for the next 10 comments older than the adapter's
            // lastPostOffsetDate. The cursor is read at emission time, so it follows whatever the
            // adapter currently holds.
            TicketCommentsIntent.NextTicketCommentsPages(
                ticket.id,
                10,
                commentsAdapter.lastPostOffsetDate
            )
        }
        // add comment
        val submitBtnClicked = RxView.clicks(btn_submit).map { Unit }
        val addComment = submitBtnClicked.map {
            val ticketId = ticket.id
            // The text is trimmed, so " hi " is sent as "hi".
            val text = et_ticket_text.text.toString().trim()
            TicketCommentsIntent.AddTicketComment(ticketId, text)
        }
        // Resend comment
        return Observable.merge<TicketCommentsIntent>(
            firstCommentsPage,
            nextCommentsPages,
            addComment,
            resendRelay
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate because intents() and the resend callback read the
        // lateinit ticket, and reading it before assignment throws.
        ticket = getTicketFromIntent()
        super.onCreate(savedInstanceState)
        setupListeners(ticket)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard avoids calling dispose on a container that is already disposed.
        if (disposables.isDisposed.not())
            disposables.dispose()
    }

    private fun getTicketFromIntent(): TicketUiModel {
        // Starting without extras fails here with a message naming both classes. If the extras
        // lack the key, the !! on the next line throws instead.
        val extras = intent.extras ?: throw IllegalStateException("You cannot start ${TicketCommentsActivity::class.java.canonicalName} without sending ${TicketUiModel::class.java.canonicalName}")
        return extras.getParcelable<TicketUiModel>(ARGS_TICKET_INTENT_KEY)!!
    }

    private fun showSubmitBar() {
        cl_submit_bar.show()
        tv_closed_ticket.hide()
    }

    private fun showSubmitLoading() {
        btn_submit.invisible()
        fl_loading.show()
    }

    private fun showSubmitButtonOnly() {
        btn_submit.show()
        fl_loading.hide()
    }

    private fun hidePaginatedProgress() {
        paginated_comments_pb.hide()
    }

    private fun showPaginatedProgress() {
        paginated_comments_pb.show()
    }

    private fun hideAllCommentsProgress() {
        all_comments_pb.hide()
    }

    private fun showAllCommentsProgress() {
        all_comments_pb.show()
    }

    private fun setupCommentsList() {
        ticket_comments_rv.adapter = commentsAdapter
        // keep the newest comment in view when the keyboard opens
        observeKeyboard(cl_ticket_comments, { ticket_comments_rv.scrollToPosition(0) }, {})
        commentsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only insertions at the top scroll the list. Older pages appended further down
                // leave the scroll position as it is.
                if (positionStart == 0) ticket_comments_rv.scrollToPosition(0)
            }
        })
    }

    private fun bindTicketHeader(ticket: TicketUiModel) {
        this.ticket_title.text = ticket.title
        with(ticket.trip) {
            ticket_description.text = getString(R.string.your_trip_on_date_to_location, date.formatted, location)
        }
        // Closed and solved tickets replace the input bar with a closed notice. Every other status
        // shows the bar.
        if (listOf(TicketStatus.CLOSED, TicketStatus.SOLVED).contains(ticket.status)) {
            showClosedTicket()
        } else {
            showSubmitBar()
        }
    }

    private fun setupListeners(ticketUiModel: TicketUiModel) {
        back_button.setOnClickListener { onBackPressed() }

        disposables.add(
            RxTextView.textChanges(et_ticket_text)
                .map {
                    // For example, "" and "   " both give false, so whitespace-only text keeps
                    // submit disabled. isBlank alone would cover both cases.
                    it.isNotEmpty() && !it.isBlank()
                }
                .distinctUntilChanged()
                .subscribe {
                    when (it) {
                        true -> btn_submit.enable()
                        false -> btn_submit.disable()
                    }
                }
        )

        bindTicketHeader(ticketUiModel)
        setupCommentsList()
    }

    private fun showClosedTicket() {
        cl_submit_bar.hide()
        tv_closed_ticket.show()
    }

    companion object {
        private const val ARGS_TICKET_INTENT_KEY = "ticket_ui_model_key"

        /**
         * Writes the ticket under the same key that getTicketFromIntent reads, so this is the
         * expected way to open the screen.
         */
        fun start(context: Activity, ticketUiModel: TicketUiModel) {
            val intent = Intent(context, TicketCommentsActivity::class.java)
            intent.putExtra(ARGS_TICKET_INTENT_KEY, ticketUiModel)
            context.startActivity(intent)
        }
    }
}
