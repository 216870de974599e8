/*
 * Screen where a user picks an alternate trip for an existing booking and books it in its place.
 * launch puts the booking id, flow, receipt and original pickup time into the Intent, and the
 * getters read them back. onCreate pushes an InitializeScreenIntent onto one relay; confirming a
 * trip pushes a BookTripIntent onto the other, and intents() exposes both as one merged stream.
 * renderState reacts to two state sections. The initialize section builds the trip list and the
 * day fragment, or shows the empty state. The booking section logs the result, schedules reminders
 * and shows a success or failure sheet.
 */
package io.galvito.customer.features.booking.alternateTrips

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.jakewharton.rxrelay2.PublishRelay as c_2
import app.injection2.TripListAdapter
import app.booking.alternatetrip.AlternateTripDaysFragment
import app.booking.alternatetrip.BookAlternateTripConfirmationSheet
import app.booking.alternatetrip.TripsViewHandler
import app.booking.alternatetrips.AlternateTripsViewModel
import app.booking.alternatetrips.BookAlternateTripsOutcome
import app.booking.alternatetrips.BookAlternateTripsViewState
import app.booking.alternatetrips.InitializeScreenPayload
import app.booking.alternatetrips.LocalTripReminderConfigs
import app.dispatch.EventDispatcher
import app.pricing.PriceFormatter
import app.booking.alternatetrip.AlternateTripsScreenBinding as MainScreenBinding
import biometric.DateFormatter
import app.dialog.multiaction.AlertBottomSheet
import io.reactivex.Observable as n_2
import app.analytics.events.ActionConfirmRescheduleTrip
import app.analytics.events.ActionSelectAlternateTrip
import app.analytics.events.ActionSetLocalTripReminder
import app.analytics.events.ActionTripUpdateReschedule
import app.analytics.events.BookingIssueType
import app.analytics.events.ResultStatus
import app.analytics.events.ScreenAlternateTrips
import app.analytics.events.StatusBookAlternateTripEvent
import app.ext.gone
import app.ext.showRoot
import app.ext.visible
import io.galvito.presentation.features.booking.details.bookAlternateTrip.BookAlternateTripsIntent
import javax.inject.Inject
import travel.labels.ServiceTypeLabelProvider
import travel.labels.VehicleTypeLabels
import app.ui.model.ApiExperimentVariant
import app.ui.model.BookingActionType
import app.ui.model.DateTimeUiModel
import app.ui.model.MappedTripDaysToTripsUiModel
import app.ui.model.ReceiptUiModel
import app.ui.model.Trip
import app.ui.model.TripCategoriesFeatureFlagUiModel
import app.ui.model.TripDayUiModel
import app.state.ViewState2 as ViewState
import ui.booking.TripReminderScheduler
import resources.R

class BookAlternateTripsActivity : BookAlternateTripsActivityBase(),
		BookAlternateTripConfirmationSheet.OnConfirmClickListener,
		TripsViewHandler {

    /**
     * Start-of-screen intent source, fed once from onCreate.
     */
    private val initializeScreenSubject = c_2.create<BookAlternateTripsIntent.InitializeScreenIntent>()
    /**
     * Fed each time the user confirms a trip in the confirmation sheet.
     */
    private val bookTripSubject = c_2.create<BookAlternateTripsIntent.BookTripIntent>()

    @Inject lateinit var currencyFormatter: PriceFormatter
    @Inject lateinit var qualityTagUiMapper: VehicleTypeLabels
    @Inject lateinit var serviceCategoryTypeUiEnumMapper: ServiceTypeLabelProvider
    @Inject lateinit var dateTimeFormatter: DateFormatter

    /**
     * Assigned only in setupTripsList, which runs only when the initialize payload reports at
     * least one alternate trip; calling showTrips before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tripsAdapter: TripListAdapter
    /**
     * Re-read from the Intent on every access rather than cached; if launch did not supply the
     * extra, every access throws NullPointerException.
     */
    private val bookingFlowFrom: BookingActionType
        get() = intent.getParcelableExtra(EXTRA_BOOKING_FLOW_KEY)
                ?: throw NullPointerException("null cannot be cast to non-null type io.galvito.presentation.common.models.BookingFlowUiModel")
    /**
     * Read from the Intent on every access like the other extras, and throws if the extra is
     * absent.
     */
    private val bookingId: String
        get() = intent.getStringExtra(EXTRA_BOOKING_ID_KEY) ?: throw NullPointerException(
				"null cannot be cast to non-null type kotlin.String"
		)
    /**
     * Originally booked pickup, the baseline for minutesUntilTrip and the reference date handed to
     * the day fragment.
     */
    private val tripPickupTime: DateTimeUiModel
        get() = (intent.getParcelableExtra(EXTRA_PICKUP_TIME_KEY)
                ?: throw NullPointerException("null cannot be cast to non-null type io.galvito.presentation.common.models.DateTimeUiModel"))

	override fun createBinding() = MainScreenBinding.inflate(layoutInflater)

    override fun showTrips(newDay: TripDayUiModel, filteredAlternateTrips: List<*>?, newDayPosition: Int) {
		// Drops any element that is not a Trip before submitting; a null list is passed on as
		// null.
		tripsAdapter.submitList(filteredAlternateTrips?.filterIsInstance<Trip>())
	}

	override fun intents(): n_2<out app.state.Named> {
		// PublishRelay keeps no history, so an intent accepted while nothing is subscribed to this
		// merged stream is not delivered.
		return n_2.merge(listOf(initializeScreenSubject, bookTripSubject))
	}

	override fun clear() {
		screen.dateTimesContainer.gone()
	}

	override fun onAlternateTripConfirmed(trip: Trip) {
		// Logs the confirmation first, then emits the booking request built from the chosen trip,
		// its station ids and the launch flow; the category type may be null.
		EventDispatcher.onActionConfirmRescheduleTrip(ActionConfirmRescheduleTrip(bookingId, trip.id))
		bookTripSubject.accept(BookAlternateTripsIntent
				.BookTripIntent(
						bookingId,
						trip.id,
						trip.qualityCategory?.tripCategoryType,
						viewModel.extractTrip(trip),
						trip.pickupStation.id,
						trip.dropoffStation.id,
						bookingFlowFrom
				))
	}

	// Minutes between the alternate trip's pickup and the originally booked pickup
	private fun minutesUntilTrip(trip: Trip): Long {
		// Millisecond difference divided by 60,000 with truncation toward zero: a trip 90,000 ms
		// later gives 1, and an earlier trip gives a negative count. Dynamic trips measure from
		// the start of their pickup window.
		return when (trip) {
			is Trip.FixedTrip -> (trip.pickupTime.localDate.millis - tripPickupTime.localDate.millis) / (60 * 1000)
			is Trip.DynamicTrip -> (trip.pickupTimeWindow.min.localDate.millis - tripPickupTime.localDate.millis) / (60 * 1000)
			is Trip.TravelTrip -> (trip.pickupTime.localDate.millis - tripPickupTime.localDate.millis) / (60 * 1000)
		}
	}

	/**
	 * Only the payment method of this receipt is used, when building the confirmation sheet.
	 */
	private val tripReceipt: ReceiptUiModel
		get() = intent.getParcelableExtra(EXTRA_RECEIPT_KEY)
				?: throw NullPointerException("null cannot be cast to non-null type io.galvito.presentation.common.models.ReceiptUiModel")


	private fun trackTripSelected(trip: Trip) {
		// Sends the selection with its minute offset from the original pickup as a timed event.
		EventDispatcher.dispatchTimer(
				ActionSelectAlternateTrip(
						bookingId,
						trip.id,
						minutesUntilTrip(trip)
				)
		)
	}

	private fun trackStatus(status: ResultStatus) {
		// Reports the booking outcome for this booking id, called from both the outcome and the
		// stream-error paths.
		EventDispatcher.onStatusBookAlternateTrip(
				StatusBookAlternateTripEvent(
						bookingId,
						status
				)
		)
	}

    private fun showBookingSheet(trip: Trip, tripCategoriesFeatureFlag: TripCategoriesFeatureFlagUiModel) {
		// Selection is logged when the sheet opens, so a user who dismisses the sheet is still
		// counted as having selected.
		trackTripSelected(trip)
        // serviceTypeEnabled falls back to false when the flag has no options; the sheet is tagged
        // with this activity's simple class name.
        BookAlternateTripConfirmationSheet.newInstance(
                trip,
                tripCategoriesFeatureFlag.enabled,
                tripCategoriesFeatureFlag.options?.serviceTypeEnabled
                        ?: false,
                tripReceipt.paymentMethod,
                bookingFlowFrom
        ).show(supportFragmentManager, BookAlternateTripsActivity::class.java.simpleName)
    }

    private fun handleInitializePayload(initializeScreenPayload: InitializeScreenPayload) {
        // A count of zero or less takes the empty branch, where the adapter and day fragment are
        // never created.
        if (initializeScreenPayload.totalAlternateTripsCount <= 0) {
            // No alternatives: show the empty state and hide the trip days
            screen.noAlternateTripsLayout.showRoot()
            screen.space.gone()
            screen.dateTimesContainer.gone()
            // Limits the group to the subtitle and divider, so visibility set on the group now
            // affects only those two views.
            screen.groupView.referencedIds = intArrayOf(
                    screen.toolbar.subtitleLabel.id,
                    screen.dividerView.id
            )

        } else {
            // Builds the adapter before adding the day fragment, since showTrips needs the adapter
            // to exist.
            setupTripsList(initializeScreenPayload.tripCategoriesFeatureFlag, initializeScreenPayload.delayInSearchResultEnabledFlag)
            showTripDays(initializeScreenPayload.mappedTripDaysToTrips, tripPickupTime)
        }
    }

	private fun setupToolbar() {
		screen.toolbar.titleTv.setText(getString(R.string.alternateTrips_toolbar_title))
		screen.toolbar.titleTv.visible()
		// The header icon goes through the same path as the system back action.
		screen.toolbar.headerIcon.setOnClickListener {
			onBackPressed()
		}
	}

    private fun setupTripsList(tripCategoriesFeatureFlag: TripCategoriesFeatureFlagUiModel, isDelayInSearchResultEnabledFlag: Boolean) {
        // Only default-trip clicks do anything; offered and fixed trip clicks are no-ops. The
        // divider is hidden for the BROKEN_PROMISE flow, and action rendering follows the
        // delay-in-search flag.
        tripsAdapter = TripListAdapter(
                null,
                null,
                false,
                false,
                currencyFormatter = currencyFormatter,
                qualityTagUiMapper = qualityTagUiMapper,
                tripLabelMapper = serviceCategoryTypeUiEnumMapper,
                showFooter = tripCategoriesFeatureFlag.enabled,
                showBadge = tripCategoriesFeatureFlag.options?.serviceTypeEnabled ?: false,
                statusMapper = ApiExperimentVariant.CONTROL,
                showDivider = this.bookingFlowFrom != BookingActionType.BROKEN_PROMISE,
                showActions = isDelayInSearchResultEnabledFlag,
                dateTimeFormatter = dateTimeFormatter,
                defaultTripClickListener = { trip, _, _ ->
                    showBookingSheet(trip, tripCategoriesFeatureFlag)
                },
                offeredTripClickListener = { _, _, _ -> },
                fixedTripClickListener = { _, _ -> }
        )
        screen.recyclerView.adapter = tripsAdapter
        // Starts empty; rows arrive later through showTrips.
        tripsAdapter.submitList(emptyList())
    }

    /**
     * Unchecked cast: any other ViewState subtype throws ClassCastException.
     */
    override fun render(viewState: ViewState) =
            renderState(viewState as BookAlternateTripsViewState)

    fun renderState(viewState: BookAlternateTripsViewState) {
		viewState.initializeScreenViewState.consume {
            // Both state sections drive the same loading layout, so whichever reports last decides
            // its visibility.
            onLoading { showLoading ->
				if (showLoading) {
					screen.loadingLayout.root.visible()
				} else {
					screen.loadingLayout.root.gone()
				}
			}
			onSuccess { payload ->
                val totalAlternateTripsCount = payload.totalAlternateTripsCount
                // Analytics are sent before the payload is handled, so they fire even when the
                // empty state is shown.
                EventDispatcher.onActionTripUpdateReschedule(
                        ActionTripUpdateReschedule(
                            bookingId = bookingId,
                            alternateTripsCount = totalAlternateTripsCount
                        )
                )
                EventDispatcher.onScreenAlternateTrips(
                        ScreenAlternateTrips(
                            bookingId = bookingId,
                            alternativesPrePickUp = payload.prePickupTripsCount,
                            alternativesPostPickUp = payload.postPickupTripsCount,
                            source = when (bookingFlowFrom) {
                                BookingActionType.BROKEN_PROMISE -> BookingIssueType.BROKEN_PROMISE
                                BookingActionType.CANCELLATION_SHEET -> BookingIssueType.CANCELLATION_SHEET
                                BookingActionType.MODIFY -> BookingIssueType.MODIFY
                                BookingActionType.MISSED_BOOKING -> BookingIssueType.MISSED_BOOKING
                            }
                        )
                )
                handleInitializePayload(payload)
            }
		}
		viewState.bookViewState.consume {
			onLoading { showLoading ->
				if (showLoading) {
					screen.loadingLayout.root.visible()
				} else {
					screen.loadingLayout.root.gone()
				}
			}
			onSuccess { result ->
				if (result is BookAlternateTripsOutcome.AlternateTripsSuccess) {
					trackStatus(ResultStatus.SUCCESS)
					// Reminders are rescheduled before the success sheet appears, so they are set
					// even if the user never taps done.
					scheduleTripReminders(result.localTripReminderConfigs)
					showSuccessDialog()
				} else if (result is BookAlternateTripsOutcome.AlternateTripError) {
					trackStatus(ResultStatus.FAILURE)
					// This error carries its own title and message; the generic error uses the
					// default texts, and any other error subtype is tracked as a failure without
					// showing a sheet.
					if (result is BookAlternateTripsOutcome.AlternateTripError.CaptainLeftTripError) {
                        showMessageSheet(
                            title = result.title,
                            message = result.message,
                            callToActionText = getString(R.string.alternateTrips_failureSheet_button_title)
                        )
                    } else if (result is BookAlternateTripsOutcome.AlternateTripError.GenericTripError) {
						showMessageSheet()
					}
				}
			}
			onError {
				// A failed stream is tracked and shown like a generic booking error.
				trackStatus(ResultStatus.FAILURE)
				showMessageSheet()
			}
		}
	}

    /**
     * Default texts are resolved from resources at call time, so callers pass only the fields they
     * override.
     */
    private fun showMessageSheet(
            title: String = getString(R.string.alternateTrips_failureSheet_title_label_title),
            message: String = getString(R.string.alternateTrips_failureSheet_message_label_title),
            callToActionText: String = getString(R.string.global_done)
    ) {
        AlertBottomSheet.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(callToActionText)
                .build()
                .showIn(supportFragmentManager)
	}

	private fun showSuccessDialog() {
		// Only the done button sets RESULT_OK and finishes, so the caller sees an OK result only
		// after the user taps it.
		AlertBottomSheet.Builder(this)
				.setEndIconRes(R.drawable.ic_success)
				.setTitleRes(R.string.alternateTrips_successSheet_title)
				.setPositiveButton(
						R.string.global_done
				) { _, _ ->
					setResult(Activity.RESULT_OK)
					finish()
				}
				.build()
				.showIn(supportFragmentManager)
	}

    private fun showTripDays(mappedTripDaysToTrips: MappedTripDaysToTripsUiModel, tripDate: DateTimeUiModel) {
		// replace rather than add, so a repeated initialize swaps the day fragment instead of
		// stacking another.
		supportFragmentManager
				.beginTransaction()
				.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
				.replace(
						R.id.dateTimesContainer,
                        AlternateTripDaysFragment.newInstance(mappedTripDaysToTrips, tripDate),
						AlternateTripDaysFragment::class.java.simpleName
				)
				.commit()
	}

    /**
     * Returns the injected instance, so it must not be called before injection has run.
     */
    override fun createViewModel(): AlternateTripsViewModel =
        viewModel

	companion object {
        private const val EXTRA_RECEIPT_KEY = "TRIP_RECEIPT_UI_MODEL_KEY"
        private const val EXTRA_PICKUP_TIME_KEY = "TRIP_PICKUP_TIME_KEY"
		private const val EXTRA_BOOKING_ID_KEY = "BOOKING_ID_KEY"
		private const val EXTRA_BOOKING_FLOW_KEY = "BOOKING_FLOW_FROM_KEY"

        /**
         * The result reaches the caller's onActivityResult under requestCode; RESULT_OK is set
         * only from the success sheet.
         */
        fun launch(
                context: Activity,
                bookingId: String,
                bookingFlowFrom: BookingActionType,
                receiptUiModel: ReceiptUiModel,
                bookingPickUpTime: DateTimeUiModel,
                requestCode: Int
        ) {
            val intent = Intent(context, BookAlternateTripsActivity::class.java)
			// The flow is cast to Parcelable to pick the Parcelable putExtra overload, matching
			// the getParcelableExtra read in bookingFlowFrom.
			intent.putExtra(EXTRA_BOOKING_FLOW_KEY, bookingFlowFrom as Parcelable)
            intent.putExtra(EXTRA_PICKUP_TIME_KEY, bookingPickUpTime)
            intent.putExtra(EXTRA_RECEIPT_KEY, receiptUiModel)
			intent.putExtra(EXTRA_BOOKING_ID_KEY, bookingId)
            context.startActivityForResult(intent, requestCode)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Emitted after super.onCreate; it reads the Intent extras at once, so missing extras fail
		// here.
		initializeScreenSubject.accept(
                BookAlternateTripsIntent.InitializeScreenIntent(
				bookingId,
                bookingFlowFrom,
                tripPickupTime
		))
		setupToolbar()

	}

    private fun scheduleTripReminders(localTripReminderConfigs: LocalTripReminderConfigs) {
        // Moves the existing reminder for this booking to the new pickup time. The returned
        // trigger time is logged, with the config's bufferTime passed as createdAt and
        // walkToStationFactor as the percentage.
        val triggerTime = timelyTripReminderManager.rescheduleReminder(
                bookingId = bookingId,
                newStartTime = localTripReminderConfigs.pickUpTime,
                createdAt = localTripReminderConfigs.bufferTime,
                reminderPercentage = localTripReminderConfigs.walkToStationFactor
        )
        // Recomputed with the same inputs but without a start time; the result is logged as the
        // interval before pickup.
        val currentTime = timelyTripReminderManager.calculateTriggerTime(
            bookingId = bookingId,
            createdAt = localTripReminderConfigs.bufferTime,
            reminderPercentage = localTripReminderConfigs.walkToStationFactor
        )
        EventDispatcher.actionSetLocalTripReminder(ActionSetLocalTripReminder(
                bookingId = bookingId,
                reminderTime = triggerTime,
                intervalBeforePickup = currentTime
        ))
    }

    @Inject
    lateinit var viewModel: AlternateTripsViewModel

    @Inject
    lateinit var timelyTripReminderManager: TripReminderScheduler

    /** This screen's views. */
    private val screen get() = binding as MainScreenBinding
}
