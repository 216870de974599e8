/*
 * Lets the user pick a seat count and fare class for a travel trip, then either returns to the
 * caller or hands off to a seat-map screen. User actions become intents for the injected view
 * model: intents() merges the counter buttons, a one-time initialize emission and two relays fed
 * by activity results and proceed clicks. The view model answers through render(), which updates
 * the shimmer, counter, fare text and seat-map widget, and on a proceed success branches on the
 * seat-selection flow. Several getters read the last rendered states back, so they only work after
 * those states have arrived.
 */
package io.galvito.customer.features.booking.travel.seatsSelection

import app.injection3.AmenityAdapter
import app.dispatch.EventDispatcher
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import com.google.android.flexbox.FlexboxItemDecoration
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import databinding.ActivitySeatSelectionBinding
import app.dialog.multiaction.AlertBottomSheet
import app.analytics.events.ActionEditSeatSelection
import app.analytics.events.ActionFirstTimeSeatsSelection
import app.analytics.events.ActionProceedSeatSelectionEvent
import app.analytics.events.ActionSeeAllFareClassEvent
import app.analytics.events.ScreenSelectSeatEvent
import app.state.Named
import app.ui.model.TripFareClassUiModel.Companion.findDefault
import app.ext.gone as hide
import app.ext.hideRoot
import app.ext.readExtra as serializable
import app.ext.visible as show
import app.ext.showRoot
import app.ext.showToast
import io.reactivex.Observable
import io.galvito.customer.features.booking.travel.fareClassSelection.FareClassSelectionActivity
import io.galvito.customer.features.booking.travel.seatsSelection.seatMapSelection.SeatsMapSelectionActivity
import io.galvito.presentation.features.booking.confirm.travel.seatSelection.SeatSelectionIntent
import javax.inject.Inject
import app.ui.model.Trip
import app.ui.model.TripFareClassUiModel
import app.state.BaseViewModel2
import app.state.ViewState
import app.state.ViewState2
import app.pricing.PriceFormatter
import resources.R
import fare.state.SeatSelectionViewModel
import fare.state.SeatSelectionViewState
import app.travel.model.SeatSelection

/**
 * Launched for result through start(). It finishes with RESULT_OK after a direct confirmation or
 * after the seat map returns OK, and with RESULT_CANCELED on back.
 */
class SeatSelectionActivity : SeatSelectionBaseActivity() {

    /**
     * The cast matches the binding type returned by createBinding().
     */
    private val binding
        get() = viewBinding as ActivitySeatSelectionBinding

    @Inject
    lateinit var viewModel: SeatSelectionViewModel

    @Inject
    lateinit var currencyFormatter: PriceFormatter

    /**
     * Read from the launch intent on each access; start() always stores it under TRIP.
     */
    private val trip: Trip.TravelTrip
        get() = intent.serializable(TRIP)

    /**
     * The cast is non-null, so launching without a SOURCE extra fails here when fare classes are
     * first tracked.
     */
    private val source: ScreenSelectSeatEvent.SeatSource
        get() = intent.getSerializableExtra(SOURCE) as ScreenSelectSeatEvent.SeatSource

    /**
     * Defaults to false when the extra is absent.
     */
    private val isSeatMapSupported: Boolean
        get() = intent.getBooleanExtra(BUNDLE_KEY_SEAT_MAP_SUPPORT, false)

    /**
     * start() stores a nullable Int, which goes through the serializable extra and stays null when
     * the caller gave no limit.
     */
    private val maxSeatsCount: Int?
        get() = intent.getSerializableExtra(BUNDLE_KEY_MAX_SEATS_COUNT) as Int?

    private var selectedSeatsCount = 1

    /**
     * Only usable after the fare-class state has succeeded with a payload; any other status
     * throws. Callers such as confirmFareClassSelection and openSeatsMap must therefore only run
     * in flows that follow a successful fare-class load.
     */
    private val fareClasses: List<TripFareClassUiModel>
        get() {
            // latestViewState is indexed by view-state class; if nothing of this class has been
            // stored yet, the cast of the missing entry fails.
            val fareClassListViewState =
                latestViewState[SeatSelectionViewState.SelectedFareClassViewState::class.java]
                        as SeatSelectionViewState.SelectedFareClassViewState
            val payload = fareClassListViewState.payload

            return if (fareClassListViewState.status == ViewState.ViewStatus.SUCCESS &&
                payload != null
            ) {
                payload.fareClassesList
            } else {
                throw IllegalStateException("Fare classes list View State should have value by this time")
            }
        }

    /**
     * Prefers the latest successful count payload. When the state is loading, failed or empty, it
     * falls back to selectedSeatsCount, which starts at 1 and is updated by each Success result in
     * renderSeatsCount. For example, after a success of 3 and then a failed count state, this
     * still yields 3.
     */
    private val seatsCount: Int
        get() {
            val seatsCountState =
                latestViewState[SeatSelectionViewState.SeatsCountViewState::class.java]
                        as SeatSelectionViewState.SeatsCountViewState
            val payload = seatsCountState.payload

            return if (seatsCountState.status == ViewState.ViewStatus.SUCCESS &&
                payload != null
            ) {
                payload.selectedSeatsCount
            } else {
                selectedSeatsCount
            }
        }

    /**
     * Unlike the two getters above, this does not check the status, and a null payload fails the
     * non-null cast.
     */
    private val seatSelectionFlowState: SeatSelection
        get() {
            val flowViewState =
                latestViewState[SeatSelectionViewState.SeatSelectionFlowViewState::class.java]
                        as SeatSelectionViewState.SeatSelectionFlowViewState
            return flowViewState.payload as SeatSelection
        }

    /**
     * Shows the amenities of the default fare class; its list is replaced on each successful
     * fare-class load.
     */
    private val fareClassAdapter = AmenityAdapter()
    /**
     * Fed from onActivityResult with the list returned by the fare-class screen, and merged into
     * intents() so the view model receives the new selection.
     */
    private val fareClassUpdates: PublishRelay<SeatSelectionIntent.UpdateSelectedFareClass> =
        PublishRelay.create<SeatSelectionIntent.UpdateSelectedFareClass>()
    /**
     * Both the proceed button and the seat-map widget push into this relay, so either tap produces
     * the same ProceedClicked intent.
     */
    private val proceedClicks: PublishRelay<SeatSelectionIntent.ProceedClicked> =
        PublishRelay.create<SeatSelectionIntent.ProceedClicked>()


    override fun createBinding(): ViewBinding {
        return ActivitySeatSelectionBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupRecycler()
        bindClickListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any non-OK result, including a cancelled fare-class or seat-map screen, leaves this
        // screen open and unchanged.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        when (requestCode) {
            // Result from the fare-class screen; a missing data intent is ignored.
            SEAT_SELECTION_REQUEST_CODE ->
                if (data != null) onFareClassesUpdated(data)
            // An OK from the seat map ends this screen too, forwarding its multi-deck flag to the
            // caller.
            SEAT_MAP_SELECTION_REQUEST_CODE ->
                finishWithMultiDeck(data)
            else ->
                super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Set explicitly so the caller sees a cancel whenever back is used, including the
        // on-screen back button, which routes here through onBackClick.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun createViewModel(): BaseViewModel2 = viewModel

    override fun intents(): Observable<out Named> {
        // The extras are read once into locals, so every mapped click reuses the same values
        // instead of reading the intent extras per click.
        val trip = trip
        val isSeatMapSupported = isSeatMapSupported
        val maxSeatsCount = maxSeatsCount

        // The initialize intent is a single just() emission, so it is sent once per subscription,
        // next to the open-ended click and relay streams.
        return Observable.merge(
            listOf(
                binding.increaseSeatsCountButton.clicks().map {
                    SeatSelectionIntent.UpdateSeatsCountIntent.IncreaseSeatsCount(
                        tripId = trip.id,
                        pickupStationId = trip.pickupStation.id,
                        dropoffStationId = trip.dropoffStation.id
                    )
                },
                binding.decreaseSeatsCountButton.clicks().map {
                    SeatSelectionIntent.UpdateSeatsCountIntent.DecreaseSeatsCount(
                        tripId = trip.id,
                        pickupStationId = trip.pickupStation.id,
                        dropoffStationId = trip.dropoffStation.id
                    )
                },
                Observable.just(SeatSelectionIntent.InitializeParameters(trip.id, isSeatMapSupported, maxSeatsCount)),
                fareClassUpdates,
                proceedClicks
            )
        )
    }

    /**
     * Each sub-state is handled separately. The fare-class state drives the shimmer and proceed
     * button, the count state locks the counter controls while a change is pending, and the
     * proceed and flow states decide navigation and which selector is shown.
     */
    override fun render(viewState: SeatSelectionViewState) {
        val seatsCountState = viewState.seatsCountViewState
        val fareClassesState = viewState.selectedFareClassViewState
        val totalFareState = viewState.totalFareViewState
        val proceedToNextScreenVewState = viewState.proceedToNextScreenViewState
        val seatSelectionPreferenceViewState = viewState.seatSelectionFlowViewState

        fareClassesState.consume {
            onLoading { isLoading ->
                with(binding) {
                    // Only the start of loading is handled here; hideShimmer re-enables proceed on
                    // success, while a failure hides proceed instead.
                    if (isLoading) {
                        shimmeringLayout.showRoot()
                        proceedButton.isEnabled = false
                    }
                }
            }
            onSuccess {
                hideShimmer()
                renderFareClasses(it)
                // Each successful fare-class state that reaches here sends the screen event again.
                trackFareClasses(it)
            }
            onFailure {
                EventDispatcher.onSeatSelectionLoadErrorStatus()
                // Falls back to the generic retry message when the failure carries no text.
                showToast(it ?: getString(R.string.global_genericErrorWithRetry))
                binding.proceedButton.hide()
            }
        }

        totalFareState.consume(true) {
            onSuccess {
                binding.totalFareTextView.text = currencyFormatter.format(it, true)
            }
        }

        seatsCountState.consume {
            onLoading { isLoading ->
                with(binding) {
                    // While a count change is loading, all four controls are disabled. A success
                    // result also sets the counter buttons from canIncrement and canDecrement in
                    // renderSeatsCount.
                    increaseSeatsCountButton.isEnabled = !isLoading
                    decreaseSeatsCountButton.isEnabled = !isLoading
                    proceedButton.isEnabled = !isLoading
                    seeAllButton.isEnabled = !isLoading

                    if (isLoading) {
                        genericLoadingIndicator.showRoot()
                    } else {
                        genericLoadingIndicator.hideRoot()
                    }
                }
            }
            onSuccess {
                renderSeatsCount(it)
            }
            onFailure {
                EventDispatcher.onSeatSelectionLoadErrorStatus()
                showToast(it ?: getString(R.string.global_genericErrorWithRetry))
            }
        }

        proceedToNextScreenVewState.consume(true) {
            onSuccess {
                // The flow is read back from latestViewState rather than from this render's state,
                // so it must already be stored. A seat limit opens the seat map; no seat selection
                // confirms and finishes directly.
                when (val seatSelectionFlow = seatSelectionFlowState) {
                    is SeatSelection.SeatSelectionLimit -> proceedSeatFlow(seatSelectionFlow)
                    is SeatSelection.SeatSelectionNone -> confirmFareClassSelection()
                }
            }
        }

        seatSelectionPreferenceViewState.consume {
            onSuccess {
                // Chooses the selector: a seat limit swaps the counter for the seat-map widget,
                // and none keeps the plus/minus counter.
                when (it) {
                    is SeatSelection.SeatSelectionLimit -> showSeatMap(it)
                    is SeatSelection.SeatSelectionNone -> hideSeatMap()
                }
            }
        }
    }

    private fun setupRecycler() {
        binding.amenitiesRecyclerView.run {
            // The flexbox decoration draws the amenities divider drawable between amenity items.
            addItemDecoration(FlexboxItemDecoration(this@SeatSelectionActivity).apply {
                setDrawable(AppCompatResources.getDrawable(this@SeatSelectionActivity, R.drawable.amenities_divider))
            })
            adapter = fareClassAdapter
        }
    }

    private fun bindClickListeners() {
        binding.backButton.setOnClickListener(::onBackClick)
        binding.proceedButton.setOnClickListener(::onProceedClick)
    }

    private fun onFareClassesUpdated(data: Intent) {
        // The extra is cast to a non-null list, so an OK result without it fails here.
        val updatedFareClasses =
            data.getParcelableArrayListExtra<TripFareClassUiModel>(UPDATED_FARE_CLASSES_LIST_EXTRA)
                    as List<TripFareClassUiModel>
        fareClassUpdates.accept(SeatSelectionIntent.UpdateSelectedFareClass(updatedFareClasses))
    }

    private fun finishWithMultiDeck(data: Intent?) {
        val resultIntent = Intent().apply {
            // Null data and a missing flag both yield false, since only an explicit true compares
            // equal to true.
            putExtra(RESULT_KEY_MULTI_DECK_SUPPORTED, data?.getBooleanExtra(RESULT_KEY_MULTI_DECK_SUPPORTED, false) == true)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun renderFareClasses(fareClassesPayload:
                                  SeatSelectionViewState.SelectedFareClassViewState.Payload) {
        // Only the default fare class is shown inline; the full list is reachable through see all.
        binding.fareClassNameTextView.text = fareClassesPayload.defaultFareClass.name

        fareClassAdapter.submitList(fareClassesPayload.defaultFareClass.amenities)

        // With one fare class there is nothing to switch to, so see all is hidden. With two or
        // more, it opens the fare-class screen under SEAT_SELECTION_REQUEST_CODE, whose reply
        // comes back through onActivityResult.
        if (fareClassesPayload.fareClassesList.size > 1) {
            binding.seeAllButton.show()
            // The listener is replaced on each success, capturing the latest payload for both the
            // event and the launched list.
            binding.seeAllButton.setOnClickListener {
                EventDispatcher.actionSeeAllFareClass(ActionSeeAllFareClassEvent(fareClassesPayload.defaultFareClass.id, fareClassesPayload.defaultFareClass.name))
                FareClassSelectionActivity.launch(this, SEAT_SELECTION_REQUEST_CODE,
                    trip, fareClassesPayload.fareClassesList)

            }
        } else {
            binding.seeAllButton.hide()
        }
    }

    private fun renderSeatsCount(it: SeatSelectionViewState.SeatsCountViewState.SeatsCountResult) {
        // Enablement is applied for both result kinds, so a failure still reflects which direction
        // is allowed.
        binding.decreaseSeatsCountButton.isEnabled = it.canDecrement
        binding.increaseSeatsCountButton.isEnabled = it.canIncrement
        when (it) {
            is SeatSelectionViewState.SeatsCountViewState.SeatsCountResult.Failure -> {
                EventDispatcher.onSeatsUnavailableStatus()
                // A failure keeps the previous count text and selectedSeatsCount and explains the
                // refusal in a bottom sheet.
                AlertBottomSheet.Builder(this)
                    .setTitle(it.errorTitle)
                    .setMessage(it.errorMessage)
                    .setPositiveButton(R.string.global_ok)
                    .build().showIn(supportFragmentManager)
            }

            is SeatSelectionViewState.SeatsCountViewState.SeatsCountResult.Success -> {
                // Remembered so the seatsCount getter still has a value when the count state is
                // not a success.
                selectedSeatsCount = it.selectedSeatsCount
                binding.seatsCountTextView.text = it.selectedSeatsCount.toString()
            }
        }
    }

    private fun hideShimmer() {
        binding.shimmeringLayout.hideRoot()
        binding.proceedButton.isEnabled = true
    }


    /**
     * The seat-map widget acts as a proceed button; the resulting proceed success routes to
     * proceedSeatFlow when the flow is a seat limit.
     */
    private fun onSeatMapClick(view: View) {
        proceedClicks.accept(SeatSelectionIntent.ProceedClicked)
    }

    private fun onProceedClick(view: View) =
        proceedClicks.accept(SeatSelectionIntent.ProceedClicked)

    /**
     * Only sends the analytics event; the caller sets the result.
     */
    private fun submitSeatSelection(defaultFareClassId: String, seatsCount: Int) {
        EventDispatcher.onActionProceedSeatSelection(ActionProceedSeatSelectionEvent(defaultFareClassId, seatsCount))
    }

    private fun onBackClick(view: View) = onBackPressed()

    private fun confirmFareClassSelection() {
        // Takes the first fare class flagged default; if none is flagged, this throws.
        val defaultFareClass = fareClasses.firstOrNull { it.isDefault} ?:
                throw IllegalStateException("At least one fare class must be validated " +
                        "to be found in the presentation layer.")

        // Uses the seatsCount getter, e.g. the last successful count of 3 even if a later change
        // failed.
        submitSeatSelection(defaultFareClass.id, seatsCount)

        // This path returns no data, so the caller gets the multi-deck extra only when the seat
        // map finished the screen.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Sends a first-time or edit event depending on the flow subtype, then opens the seat map with
     * the flow's maxSelectableSeats. The edit branch also needs the fare classes loaded to find
     * the default id.
     */
    private fun proceedSeatFlow(seatSelectionFlow: SeatSelection.SeatSelectionLimit) {
        when (seatSelectionFlow) {
            is SeatSelection.SeatSelectionLimit.FirstTimeSelection -> {
                EventDispatcher.dispatch(
                    ActionFirstTimeSeatsSelection()
                )
            }

            is SeatSelection.SeatSelectionLimit.EditSelection -> {
                val defaultFareClass = fareClasses.firstOrNull { it.isDefault} ?:
                throw IllegalStateException("At least one fare class must be validated " +
                        "to be found in the presentation layer.")

                EventDispatcher.onActionEditSeatSelection(
                    ActionEditSeatSelection(fareClassId = defaultFareClass.id)
                )
            }
        }

        openSeatsMap(seatSelectionFlow.maxSelectableSeats)
    }

    /**
     * Hides the counter group so only one selector is visible, and lets the widget render the
     * flow's details.
     */
    private fun showSeatMap(seatSelectionFlow: SeatSelection.SeatSelectionLimit) {
        binding.groupCounterMode.hide()
        binding.viewSeatSelector.show()
        binding.viewSeatSelector.applySeatMapFlow(seatSelectionFlow)
        binding.viewSeatSelector.setOnClickListener(::onSeatMapClick)
    }

    private fun hideSeatMap() {
        binding.groupCounterMode.show()
        binding.viewSeatSelector.hide()
    }

    /**
     * Passes whether more than one fare class exists. The seat map's OK result returns under
     * SEAT_MAP_SELECTION_REQUEST_CODE and finishes this screen.
     */
    private fun openSeatsMap(maxSeatsCountToSelect: Int) {
        val trip = trip
        val fareClasses = fareClasses
        SeatsMapSelectionActivity.start(
            this,
            SEAT_MAP_SELECTION_REQUEST_CODE,
            trip.id,
            fareClasses.findDefault().id,
            trip.pickupStation.id,
            trip.dropoffStation.id,
            fareClasses.size > 1,
            maxSeatsCountToSelect
        )
    }

    /**
     * The source comes from the launch intent, tying the screen event to where the selection was
     * opened.
     */
    private fun trackFareClasses(it: SeatSelectionViewState.SelectedFareClassViewState.Payload) {
        EventDispatcher.onSelectSeat(
            ScreenSelectSeatEvent(
                hasMultipleFareClasses = it.fareClassesList.size > 1,
                defaultFareClassName = it.defaultFareClass.name,
                source = source
            )
        )
    }

    companion object {

        /**
         * The two request codes route the fare-class and seat-map results to separate branches in
         * onActivityResult.
         */
        private const val SEAT_SELECTION_REQUEST_CODE = 1003

        private const val SEAT_MAP_SELECTION_REQUEST_CODE = 1020

        private const val TRIP = "TRIP"

        private const val SOURCE = "SOURCE"

        private const val BUNDLE_KEY_SEAT_MAP_SUPPORT = "SeatMapSupport"

        private const val BUNDLE_KEY_MAX_SEATS_COUNT = "MaxSeatsCount"

        private const val RESULT_KEY_MULTI_DECK_SUPPORTED = "result_multi_deck_supported"

        private const val UPDATED_FARE_CLASSES_LIST_EXTRA = "UPDATED_FARE_CLASSES_LIST_EXTRA"

        /**
         * Starts the screen for result under the caller's requestCode. Every extra read by the
         * getters above is written here, so launching it any other way must supply them too.
         */
        fun start(
            activity: BaseActivity,
            trip: Trip.TravelTrip,
            source: ScreenSelectSeatEvent.SeatSource, isSeatMapSupported: Boolean,
            maxSeatsCount: Int?,
            requestCode: Int
        ) {
            val intent = Intent(activity, SeatSelectionActivity::class.java).apply {
                putExtra(TRIP, trip)
                putExtra(SOURCE, source)
                putExtra(BUNDLE_KEY_SEAT_MAP_SUPPORT, isSeatMapSupported)
                putExtra(BUNDLE_KEY_MAX_SEATS_COUNT, maxSeatsCount)
            }

            activity.startActivityForResult(intent, requestCode)
        }
    }
}
