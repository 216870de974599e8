package io.galvito.customer.features.booking.details

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import app.analytics.events.ActionCancelBooking
import app.analytics.events.NoticeLevel
import app.analytics.events.PricingType
import app.analytics.events.ScreenBookingDetails
import app.analytics.events.ScreenBookingDetails.BookingSourceScreen
import app.analytics.events.TripStatus2
import app.booking.details.BookingDetailsViewState
import app.booking.details.UiState
import app.dispatch.EventDispatcher
import app.ext.getStringExtraOrThrow
import app.ext.gone
import app.ext.showToast
import app.ext.visible
import app.model2.MessageVisibility
import app.resources.Strings
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import app.ui.binding.ActivityBookingDetailsBinding
import app.ui.model.BookingInfoUiModel
import app.ui.model.CancelBookingFeedbackOptionsUiModel
import booking.cancellation.ui.CancelFeedbackBottomSheet
import booking.cancellation.ui.ConfirmCancelBookingFragment
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.booking.details.BookingDetailsIntent
import io.galvito.remote.api.models.BookingStatus
import io.galvito.remote.api.models.TripStatus
import io.galvito.remote.api.models.requests.CancelBookingFeedbackRequest
import io.reactivex.Observable
import javax.inject.Inject
import ui.booking.TripReminderScheduler

/**
 * Booking details of one booking, opened with [open]; links reach it with the same booking_id and
 * source_screen extras.
 */
class BookingDetailsActivity : BookingDetailsActivityBase(),
    CancelFeedbackBottomSheet.ChooseFeedbackOptionListener, ConfirmCancelBookingFragment.ConfirmCancelListener {

    /** The booking details view model (BookingDetailsActor), set by the activity component. */
    @Inject
    lateinit var viewModel: BaseViewModel2

    /** Schedules and cancels the local reminder before a booking's pick-up. */
    @Inject
    lateinit var timelyTripReminderManager: TripReminderScheduler

    val bookingId: String get() = intent.getStringExtraOrThrow(BOOKING_ID_KEY)

    val bookingSourceScreen: BookingSourceScreen
        get() = intent.getSerializableExtra(SOURCE_SCREEN_KEY) as BookingSourceScreen

    internal val screenBinding: ActivityBookingDetailsBinding
        get() = binding as ActivityBookingDetailsBinding

    /** The last booking the screen loaded; read once the first load has succeeded. */
    lateinit var bookingInfo: BookingInfoUiModel

    /** While true, bus updates fit the map to the trip locations; a user gesture clears it. */
    var isFirstLoad: Boolean = true

    /** Whether the pick-up time is shown as an approximate ("around") time. */
    var isShowPickUpHint: Boolean = false

    /** Whether the drop-off time may show the trip's modified time. */
    var isShowDropOffHint: Boolean = false

    /** Whether the pick-up ETA tag may be shown; null while the flag is unknown. */
    var isEligibleEtaReminder: Boolean? = null

    /** Whether the booking shown came from the cache rather than the server. */
    var isCachedBooking: Boolean = false

    /** Whether the booking is of a business (shift) trip. */
    var isBusinessFlow: Boolean = false

    /** True once a booking has been shown; later loads are reported as refreshes. */
    var isBookingDataLoaded: Boolean = false

    /** How often (ms) the bus location is asked for during the ride. */
    var lastSeenInterval: Long = 0

    /** The buffer the bus's last-seen location may be off by. */
    var lastSeenBuffer: Double = 0.0

    private val loadRequests = PublishRelay.create<Named>()

    /** Cancel requests from the screen's parts (the cancel confirmation, the trip-update actions). */
    val cancelBookingSubject = PublishRelay.create<BookingDetailsIntent>()

    /** Asks the view model to load this screen's booking again. */
    fun loadBooking() {
        loadRequests.accept(BookingDetailsIntent.BookingDetailsInfo.GetBookingDetailsInfo(bookingId))
    }

    /** The rider confirmed cancelling: cancel the booking, then ask why. */
    override fun onConfirmCancel() {
        cancelBookingSubject.accept(BookingDetailsIntent.CancelBookingDetails(bookingId, null, true))
    }

    /** The reason the rider chose after cancelling, or none when the sheet was dismissed. */
    override fun chooseFeedbackOption(selectedOption: CancelBookingFeedbackOptionsUiModel?) {
        if (selectedOption != null) {
            cancelBookingSubject.accept(
                BookingDetailsIntent.CancelBookingFeedback(bookingId, CancelBookingFeedbackRequest(selectedOption.id))
            )
        } else {
            finish()
        }
    }

    /** Shows the trip-state label in the style of [level]: a warning for a cancelled trip, else a notice. */
    fun setTripStateStyle(level: NoticeLevel) {
        screenBinding.layoutBsBookingDetails.tripStateTv.isActivated = level == NoticeLevel.WARNING
    }

    /**
     * Keeps the local reminder before [pickUpMillis] while the booking is booked and reminders are
     * on ([configs]); otherwise drops it.
     */
    fun onReminderConfig(
        bookingId: String,
        pickUpMillis: Long,
        status: BookingStatus,
        configs: UiState.LocalTripReminderConfigs?
    ) {
        if (configs != null && configs.isEnabled && status == BookingStatus.BOOKED) {
            timelyTripReminderManager.rescheduleReminder(
                bookingId, pickUpMillis - configs.bufferTime, System.currentTimeMillis(), configs.walkToStationFactor
            )
        } else {
            timelyTripReminderManager.cancelReminder(bookingId)
        }
    }

    /** Offers cancelling while the booking is booked; a tap asks what cancelling would cost. */
    fun onActionButtonUpdate() {
        val cancelButton = screenBinding.layoutBsBookingDetails.cancelBookingBtn
        if (bookingInfo.status == BookingStatus.BOOKED) cancelButton.visible() else cancelButton.gone()
        cancelButton.setOnClickListener {
            EventDispatcher.onActionCancelBookingEvent(
                ActionCancelBooking(bookingInfo.id, bookingInfo.trip.id, bookingInfo.trip.status == TripStatus.STARTED)
            )
            cancelBookingSubject.accept(BookingDetailsIntent.GetDeductionFee(bookingId))
        }
    }

    fun setLastSeenTimestamp(interval: Long) {
        lastSeenInterval = interval
    }

    fun setLastSeenDistance(buffer: Double) {
        lastSeenBuffer = buffer
    }

    /** Shows the booking's stations and pick-up time. */
    fun setBookingInfoAction(info: BookingInfoUiModel) {
        with(screenBinding.layoutBsBookingDetails) {
            pickUpStationTv.text = info.pickUpStation.name
            dropOffStationTv.text = info.dropOffStation.name
            pickUpTimeTv.text = info.pickUpTime.formatted
        }
    }

    fun trackBookingViewed(
        info: BookingInfoUiModel,
        isCache: Boolean,
        source: BookingSourceScreen,
        crossSellBannerStatus: MessageVisibility
    ) {
        EventDispatcher.dispatch(
            ScreenBookingDetails(
                TripStatus2.valueOf(info.status.name), info.id, info.trip.id, source, info.trip.isLocked,
                PricingType.valueOf(info.trip.type.name), info.trip.canTrack, isCache, info.cancellationPolicy != null,
                when (crossSellBannerStatus) {
                    MessageVisibility.HIDDEN -> ScreenBookingDetails.CrossSellBannerType.NO_BANNER
                    MessageVisibility.GENERIC_MESSAGE -> ScreenBookingDetails.CrossSellBannerType.GENERAL_REFERRAL
                    MessageVisibility.CUSTOMIZED_MESSAGE -> ScreenBookingDetails.CrossSellBannerType.PERSONALIZED_REFERRAL
                },
                isEligibleEtaReminder
            )
        )
    }

    /** The booking shown was updated; later loads count as refreshes. */
    fun onBookingUpdated(info: BookingInfoUiModel) {
        isBookingDataLoaded = true
    }

    fun showLoading() {
        screenBinding.loadingLayout.loadingLayout.visible()
    }

    fun hideLoading() {
        screenBinding.loadingLayout.loadingLayout.gone()
    }

    override fun createBinding(): ActivityBookingDetailsBinding =
        ActivityBookingDetailsBinding.inflate(layoutInflater)

    override fun createViewModel(): BaseViewModel2 = viewModel

    override fun intents(): Observable<out Named> =
        Observable.merge(
            loadRequests.startWith(BookingDetailsIntent.BookingDetailsInfo.GetBookingDetailsInfo(bookingId)),
            cancelBookingSubject
        )

    override fun render(viewState: ViewState2) {
        val state = viewState as BookingDetailsViewState
        state.bookingInfo.consume { consumer ->
            consumer.onLoading { isLoading ->
                if (isLoading) showLoading() else hideLoading()
            }
            consumer.onSuccess(BookingDetailsBinder(this@BookingDetailsActivity))
            consumer.onFailure { message ->
                showToast(message ?: getString(Strings.global_genericErrorWithRetry))
            }
        }
        state.deductionFee.consume {
            onLoading(CancelProgressHandler(this@BookingDetailsActivity))
            onSuccess(CancelBookingDialogHandler(this@BookingDetailsActivity))
            onFailure(ErrorToastHandler(this@BookingDetailsActivity))
        }
        state.cancelBooking.consume {
            onLoading(CancelProgressHandler(this@BookingDetailsActivity))
            onSuccess(CancelResultHandler(this@BookingDetailsActivity))
            onFailure(CancelErrorHandler(this@BookingDetailsActivity))
        }
        state.cancelBookingFeedback.consume {
            onLoading(CancelProgressHandler(this@BookingDetailsActivity))
            onSuccess(FinishActivityHandler(this@BookingDetailsActivity))
            onFailure(CancelErrorHandler(this@BookingDetailsActivity))
        }
    }

    companion object {
        private const val BOOKING_ID_KEY = "booking_id"
        private const val SOURCE_SCREEN_KEY = "source_screen"

        /**
         * Starts the screen for [bookingId]; when no activity can be started for it, [fallback]
         * runs instead.
         */
        fun open(
            context: Context,
            bookingId: String,
            bookingSourceScreen: BookingSourceScreen,
            fallback: () -> Unit = {}
        ) {
            val intent = Intent(context, BookingDetailsActivity::class.java).apply {
                putExtra(BOOKING_ID_KEY, bookingId)
                putExtra(SOURCE_SCREEN_KEY, bookingSourceScreen)
            }
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                fallback()
            }
        }
    }
}
