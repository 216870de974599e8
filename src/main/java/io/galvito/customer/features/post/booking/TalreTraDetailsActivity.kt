/*
 * Shows the details of one booking, using the booking id and source screen read from the launching
 * intent. A single initializer intent is sent to TalreTraViewModel, and render turns each
 * TalreTraViewState into view changes. On success it binds the courier fragment in frame one, the
 * ticket view and the summary fragment in frame two. The courier fragment gets the booking id as
 * arguments when it attaches, before any binding. Back navigation then depends on the source: a
 * booking-list launch finishes, while a checkout launch restarts the home screen as root.
 */
package io.galvito.customer.features.post.booking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.analytics.events.ScreenHomeLandingEvent
import app.booking.aggregator.TalreTraViewModel
import app.booking.aggregator.TalreTraViewState
import app.dispatch.EventDispatcher
import app.ext.gone
import app.ext.invisible
import app.ext.showToast
import app.ext.visible
import app.help.HelpLauncher
import app.help.ScreenName
import app.home.navigation.RootLaunchBuilder
import app.pdfviewer.BookingScreen
import app.pdfviewer.BookingViewCallbacks
import app.state.ViewState2
import app.ui.binding.TripTicketBinding
import io.reactivex.subjects.BehaviorSubject
import io.galvito.customer.R
import io.galvito.presentation.features.post.booking.TalreTraInitializerIntent
import javax.inject.Inject
import resources.ViewIds
import usecases.SaveSecretUseCase

class TalreTraDetailsActivity :
    TalreTraDetailsBase(), BookingViewCallbacks {
    @Inject
    lateinit var homeScreenBuilder: RootLaunchBuilder
    /**
     * A BehaviorSubject created with a default replays that value, so the initializer intent
     * reaches the view model even if it subscribes after the subject was created.
     */
    private val intentSubject =
        BehaviorSubject.createDefault(TalreTraInitializerIntent)

    private val courierFragment: TripCourierFragment by lazy {
        supportFragmentManager.findFragmentById(ViewIds.tripFrameOne) as TripCourierFragment
    }
    /**
     * Reading this property the first time makes frame two visible, so the frame appears only once
     * a success state binds the summary.
     */
    private val summaryFragment: TripSummaryFragment by lazy {
        screen.frameTwo.visible()
        supportFragmentManager.findFragmentById(ViewIds.tripFrameTwo) as TripSummaryFragment
    }

    override fun createBinding(): ViewBinding = TripTicketBinding.inflate(layoutInflater)

    private val screen get() = binding as TripTicketBinding

    /**
     * This is null if the extra is missing, and it is passed on to the courier fragment's
     * arguments as it is.
     */
    private val bookingId get() = intent.getStringExtra("BOOKING_ID_KEY")

    /**
     * The cast is to a non-null type, so a launch without this extra throws here; start always
     * puts it.
     */
    private val source
        get() = intent.getSerializableExtra("SOURCE_KEY") as BookingScreen

    override fun onFirstLoad() {
        screen.detailsBinding.layout.visible()
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Only the fragment in frame one gets arguments; the summary fragment is attached without
        // any.
        if (fragment.id == ViewIds.tripFrameOne) {
            fragment.arguments = Bundle().apply {
                putString("BOOKING_ID_KEY", bookingId)
            }
        }
    }

    override fun intents() = intentSubject

    override fun render(viewState: ViewState2) {
        viewState as TalreTraViewState
        screen.run {
            fareBinding.label.invisible()
            fareBinding.icon.setOnClickListener {
                onBackPressed()
            }
            viewState.consume {
                onSuccess { payload ->
                    titleText.visible()
                    view.visible()

                    payload.tripCourierPayload.run {
                        // When the section is hidden, frame one and the divider keep their layout
                        // state, and the courier fragment is never looked up or bound.
                        if (isSectionVisible) {
                            screen.frameOne.visible()
                            divider.visible()
                            courierFragment.bindViewState(this)
                        }
                    }
                    ticketView.run {
                        visible()
                        bind(payload.tripTicketPayload)
                        // The click hands the ticket's booking id to the PDF screen.
                        setOnViewTicketClicked {
                            EventDispatcher.viewTicket()
                            TicketDetailsPdfActivity.start(
                                this@TalreTraDetailsActivity,
                                payload.tripTicketPayload.tripTicket
                                    .bookingId
                            )
                        }
                    }
                    summaryFragment.bindViewState(payload.tripSummaryPayload)
                    actionButton.setOnClickListener {
                        HelpLauncher.openHelp(
                            this@TalreTraDetailsActivity,
                            ScreenName.SCREEN_AGGREGATOR_BOOKING_DETAILS,
                            payload.tripTicketPayload.tripTicket.bookingId
                        )
                    }
                    actionButton.visible()
                    subtitleText.visible()
                }
                // On the first load the details layout is shown, and on later loads onRefresh
                // hides it again.
                onLoading { isFirstLoad ->
                    if (isFirstLoad)
                        this@TalreTraDetailsActivity.onFirstLoad()
                    else
                        onRefresh()
                }
                // A null message falls back to the generic retry error text.
                onError { message ->
                    showToast(message ?: getString(R.string.global_genericErrorWithRetry))
                }
            }
        }
    }

    override fun createViewModel() = TalreTraViewModel()

    override fun onRetry() {
        courierFragment.cancelBooking()
    }

    /**
     * super runs first, and onNavigateBack then adds the source-specific step; for BOOKING_LIST
     * that step is one more finish call.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onNavigateBack()
    }

    override fun onNavigateBack() {
        when (source) {
            BookingScreen.BOOKING_LIST -> finish()
            // From checkout, back does not return to the checkout screen; the home screen is
            // started as the new root with a logged-in landing source.
            BookingScreen.BOOKING_CHECKOUT -> homeScreenBuilder
                .setSource(ScreenHomeLandingEvent.LandingSource.LOGGED_IN)
                .withContext(this@TalreTraDetailsActivity)
                .startAsRoot()
            else -> Unit
        }
    }

    companion object Launcher {
        /**
         * The booking id is passed to SaveSecretUseCase before the activity starts, and both
         * extras use the same keys that the bookingId and source getters read.
         */
        fun start(context: Context, bookingId: String, source: BookingScreen) {
            SaveSecretUseCase()(bookingId)
            context.startActivity(Intent(context, TalreTraDetailsActivity::class.java).apply {
                putExtra("BOOKING_ID_KEY", bookingId)
                putExtra("SOURCE_KEY", source)
            })
        }
    }

    override fun onRefresh() {
        screen.detailsBinding.layout.gone()
    }
}
