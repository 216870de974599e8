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
import app.ui.binding.TripTicketBinding
import io.reactivex.subjects.BehaviorSubject
import io.galvito.customer.R
import io.galvito.presentation.features.post.booking.TalreTraInitializerIntent
import javax.inject.Inject
import usecases.SaveSecretUseCase

/**
 * Booking details screen that shows courier, ticket and summary sections from one view state and
 * returns to the booking list or to the home root, depending on where it was opened from.
 */
class TalreTraDetailsActivity :
    TalreTraDetailsBase(), BookingViewCallbacks {
    @Inject
    lateinit var homeScreenBuilder: RootLaunchBuilder
    /**
     * A BehaviorSubject seeded with the initializer intent replays it to each subscriber, so the
     * view model receives it as soon as it subscribes.
     */
    private val intentSubject =
        BehaviorSubject.createDefault(TalreTraInitializerIntent)

    private val courierFragment: TripCourierFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.frameOne) as TripCourierFragment
    }
    /**
     * Getting this fragment for the first time also makes its container visible, so the summary
     * section appears only once a success state has been rendered.
     */
    private val summaryFragment: TripSummaryFragment by lazy {
        binding.summeryFragmentLayout.visible()
        supportFragmentManager.findFragmentById(R.id.frameTwo) as TripSummaryFragment
    }

    override fun createBinding(): ViewBinding = TripTicketBinding.inflate(layoutInflater)

    private val binding get() = getBinding() as TripTicketBinding

    /**
     * May be null when the extra is absent; the value is passed on to the courier fragment
     * unchanged.
     */
    private val bookingId get() = intent.getStringExtra("BOOKING_ID_KEY")

    /**
     * The cast throws when the extra is missing or of another type, so every launch must go
     * through start.
     */
    private val source
        get() = intent.getSerializableExtra("SOURCE_KEY") as BookingScreen

    override fun onFirstLoad() {
        binding.includedLoadingLayout.loadingLayout.visible()
    }

    /**
     * Only the fragment in frameOne receives the booking id in its arguments; the fragment in
     * frameTwo gets none here.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment.id == R.id.frameOne) {
            fragment.arguments = Bundle().apply {
                putString("BOOKING_ID_KEY", bookingId)
            }
        }
    }

    override fun createIntentStream() = intentSubject

    override fun renderState(viewState: TalreTraViewState) {
        binding.run {
            toolbar.titleTv.invisible()
            toolbar.backButton.setOnClickListener {
                onBackPressed()
            }
            viewState.consume {
                onSuccess { payload ->
                    ticketDetailsTitle.visible()
                    borderTwo.visible()

                    payload.courierPayload.run {
                        // The courier fragment is looked up and bound only when its section is
                        // visible, so a hidden section never creates the lazy reference.
                        if (isSectionVisible) {
                            binding.courierFragmentLayout.visible()
                            borderOne.visible()
                            courierFragment.bindViewState(this)
                        }
                    }
                    tripTicketView.run {
                        visible()
                        bind(payload.ticketPayload)
                        // The click hands the ticket's drop-off formatted time to the PDF screen
                        // as its booking id argument.
                        setOnViewTicketClicked {
                            EventDispatcher.viewTicket()
                            TicketDetailsPdfActivity.start(
                                this@TalreTraDetailsActivity,
                                payload.ticketPayload.tripTicket
                                    .dropOffFormattedTime
                            )
                        }
                    }
                    summaryFragment.bindViewState(payload.summaryPayload)
                    chatWithUsBtn.setOnClickListener {
                        HelpLauncher.openHelp(
                            this@TalreTraDetailsActivity,
                            ScreenName.SCREEN_AGGREGATOR_BOOKING_DETAILS,
                            payload.ticketPayload.tripTicket.dropOffFormattedTime
                        )
                    }
                    chatWithUsBtn.visible()
                    needHelpTextView.visible()
                }
                // The first load shows the full loading layout, and later loads hide it through
                // onRefresh.
                onLoading { isFirstLoad ->
                    if (isFirstLoad)
                        this@TalreTraDetailsActivity.onFirstLoad()
                    else
                        onRefresh()
                }
                onError { message ->
                    showToast(message ?: getString(R.string.global_genericErrorWithRetry))
                }
            }
        }
    }

    override fun createViewModel() = TalreTraViewModel()

    /**
     * Retrying delegates to the courier fragment's cancelBooking.
     */
    override fun onRetry() {
        courierFragment.cancelBooking()
    }

    /**
     * Navigation runs after the default back handling, so the checkout source both finishes this
     * screen and starts home as root.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onNavigateBack()
    }

    override fun onNavigateBack() {
        when (source) {
            BookingScreen.BOOKING_LIST -> finish()
            BookingScreen.BOOKING_CHECKOUT -> homeScreenBuilder
                .setSource(ScreenHomeLandingEvent.LandingSource.LOGGED_IN)
                .withContext(this@TalreTraDetailsActivity)
                .startAsRoot()
            else -> Unit
        }
    }

    companion object Launcher {
        fun start(context: Context, bookingId: String, source: BookingScreen) {
            // The booking id is saved before the screen starts.
            SaveSecretUseCase().saveSecret(bookingId)
            context.startActivity(Intent(context, TalreTraDetailsActivity::class.java).apply {
                putExtra("BOOKING_ID_KEY", bookingId)
                putExtra("SOURCE_KEY", source)
            })
        }
    }

    /**
     * Hides the loading layout that onFirstLoad made visible.
     */
    override fun onRefresh() {
        binding.includedLoadingLayout.loadingLayout.gone()
    }
}
