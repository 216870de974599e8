package io.galvito.customer.features.booking.details

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import app.analytics.events.ScreenBookingDetails.BookingSourceScreen
import app.booking.details.BookingDetailsViewState
import app.ext.getStringExtraOrThrow
import app.ext.gone
import app.ext.showToast
import app.ext.visible
import app.resources.Strings
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import app.ui.binding.ActivityBookingDetailsBinding
import app.ui.model.BookingInfoUiModel
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.booking.details.BookingDetailsIntent
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Booking details of one booking, opened with [open]; links reach it with the same booking_id and
 * source_screen extras.
 */
class BookingDetailsActivity : BookingDetailsActivityBase() {

    /** The booking details view model (BookingDetailsActor), set by the activity component. */
    @Inject
    lateinit var viewModel: BaseViewModel2

    val bookingId: String get() = intent.getStringExtraOrThrow(BOOKING_ID_KEY)

    val bookingSourceScreen: BookingSourceScreen
        get() = intent.getSerializableExtra(SOURCE_SCREEN_KEY) as BookingSourceScreen

    internal val screenBinding: ActivityBookingDetailsBinding
        get() = binding as ActivityBookingDetailsBinding

    /** The last booking the screen loaded; read once the first load has succeeded. */
    lateinit var bookingInfo: BookingInfoUiModel

    /** While true, bus updates fit the map to the trip locations; a user gesture clears it. */
    var isFirstLoad: Boolean = true

    private val loadRequests = PublishRelay.create<Named>()

    /** Asks the view model to load this screen's booking again. */
    fun loadBooking() {
        loadRequests.accept(BookingDetailsIntent.BookingDetailsInfo.GetBookingDetailsInfo(bookingId))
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
        loadRequests.startWith(BookingDetailsIntent.BookingDetailsInfo.GetBookingDetailsInfo(bookingId))

    override fun render(viewState: ViewState2) {
        val state = viewState as BookingDetailsViewState
        state.bookingInfo.consume { consumer ->
            consumer.onLoading { isLoading ->
                if (isLoading) showLoading() else hideLoading()
            }
            consumer.onSuccess<BookingDetailsViewState.BookingInfoPayload> { payload ->
                bookingInfo = payload.bookingInfo
            }
            consumer.onFailure { message ->
                showToast(message ?: getString(Strings.global_genericErrorWithRetry))
            }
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
