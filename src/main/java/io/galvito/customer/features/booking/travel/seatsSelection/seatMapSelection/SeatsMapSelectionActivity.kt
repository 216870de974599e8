/*
 * Shows a vehicle seat map for one trip and fare class, lets the user toggle seats deck by deck,
 * and hands the outcome back to the activity that launched it through start(). User taps go into
 * three relays. intents() merges these relays with one InitializeParameters value built from the
 * launch Intent's extras, and the view model sends back a SeatsMapSelectionViewState.
 * onRenderState splits that state into vehicle map, selected seats summary and confirmation parts.
 * The first successful map render builds the deck tabs, and later renders only swap the grid's
 * cells. A Confirmed answer logs analytics from the latest stored states and then finishes with
 * RESULT_OK.
 */
package io.galvito.customer.features.booking.travel.seatsSelection.seatMapSelection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxrelay2.PublishRelay
import app.ui.binding.TabLayoutBinding
import app.ui.binding.ViewSeatLegendsBinding
import app.dialog.multiaction.AlertBottomSheet
import app.dispatch.EventDispatcher
import app.analytics.events.ActionProceedSeatMapSelectionEvent
import app.analytics.events.ActionProceedSeatMapSelectionEvent.DeckLocation
import app.analytics.events.ActionSelectSeatFromMapEvent
import app.analytics.events.FareAvailability
import app.analytics.events.StatusMaxSeatSelectionErrorEvent
import app.analytics.events.StatusSeatNotAvailableError
import app.ext.toPxInt as dpToPx
import app.ext.getStringExtraOrThrow as getRequiredString
import app.ext.gone
import app.ext.hideRoot
import app.ext.jumpToPosition
import app.ext.showRoot
import app.ext.showToast
import app.ext.visible
import io.reactivex.Observable
import app.seating.SeatAvailability
import app.seating.Seat.LabeledSeat as Seat
import app.seating.Seat.LabeledSeat.VacantSeat
import app.seating.VehicleDeckUiModel
import app.seating.VehicleMapUiModel
import app.seats.ConfirmSeatsSelectionViewState.ConfirmSeatsPayload
import io.galvito.presentation.features.booking.confirm.travel.seatMapSelection.SeatMapSelectionIntent
import io.galvito.presentation.features.booking.confirm.travel.seatMapSelection.SeatMapSelectionIntent.ConfirmSeatsSelection
import io.galvito.presentation.features.booking.confirm.travel.seatMapSelection.SeatMapSelectionIntent.InitializeParameters
import io.galvito.presentation.features.booking.confirm.travel.seatMapSelection.SeatMapSelectionIntent.SelectDeck
import io.galvito.presentation.features.booking.confirm.travel.seatMapSelection.SeatMapSelectionIntent.ToggleSeatSelection
import io.galvito.presentation.features.booking.confirm.travel.seatMapSelection.SeatsMapSelectionViewModel
import app.seats.SeatsMapSelectionViewState
import app.seats.SelectedSeatsSummaryViewState
import app.seats.SelectedSeatsSummaryViewState.SelectedSeatsSummaryPayload.SelectedSeatsIdle
import app.seats.SelectedSeatsSummaryViewState.SelectedSeatsSummaryPayload.SelectedSeatsIdle.SelectedSeatsIdleState
import app.seats.SelectedSeatsSummaryViewState.SelectedSeatsSummaryPayload.Success as SelectedSeatsSuccess
import app.seats.VehicleMapViewState
import app.seats.VehicleMapViewState.Payload as VehicleMapPayload
import javax.inject.Inject
import app.resources.PluralRes
import app.resources.Strings
import seatmap.SeatMapAdapter
import app.spacing.GridSpacingItemDecoration
import app.state.ViewState.ViewStatus

class SeatsMapSelectionActivity : SeatsMapSelectionBaseActivity() {

  @Inject
  override lateinit var viewModel: SeatsMapSelectionViewModel

  private lateinit var seatsMapAdapter: SeatMapAdapter
  private lateinit var seatMapLegendLayout: ViewSeatLegendsBinding

  /**
   * PublishRelay never terminates and only delivers to current subscribers, so a tap accepted
   * before intents() is subscribed is not replayed.
   */
  private val toggleSeatSubject: PublishRelay<ToggleSeatSelection> = PublishRelay.create()
  private val confirmSeatsSubject: PublishRelay<ConfirmSeatsSelection> = PublishRelay.create()
  private val selectDeckSubject: PublishRelay<SelectDeck> = PublishRelay.create()

  /**
   * These getters read the launch Intent on every access rather than caching a value; start()
   * writes every key they read.
   */
  private val tripId: String
    get() = intent.getRequiredString("TRIP_ID_EXTRA")

  private val fareClassId: String
    get() = intent.getRequiredString("FARE_CLASS_ID_EXTRA")

  private val pickupStationId: String
    get() = intent.getRequiredString("PICKUP_STATION_ID_EXTRA")

  private val dropOffStationId: String
    get() = intent.getRequiredString("DROP_OFF_STATION_ID_EXTRA")

  /**
   * -1 is both the default for a missing extra and the rejected value, so a missing extra or an
   * explicit -1 throws on each access, including inside intents() and showFailure(); 0 and other
   * values pass.
   */
  private val maxSeatsCount: Int
    get() = intent.getIntExtra("MAX_SEAT_COUNT_TO_SELECT_EXTRA", -1)
        .also { if (it == -1) throw IllegalArgumentException("maxSeatsCountToSelect can not be -1") }

  private val isMultipleFareClassSupported: Boolean
    get() = intent.getBooleanExtra("SUPPORT_MULTIPLE_FARE_CLASS_EXTRA", false)

  /**
   * Reads the most recent VehicleMapViewState kept in latestViewState, so the answer follows
   * whatever map was rendered last; for example, a decksMap of size 2 gives true.
   */
  private val isMultiDeckSupported: Boolean
    get() = ((latestViewState[VehicleMapViewState::class.java] as VehicleMapViewState?)?.payload?.seatsMap?.decksMap?.size ?: 0) > 1

  override fun createBinding() = TabLayoutBinding.inflate(layoutInflater)

  override fun onCreate(savedInstanceState: Bundle?) {
    // setupSeatMap() must run before any render, because updateDeckLayout() uses the lateinit
    // seatsMapAdapter it assigns.
    super.onCreate(savedInstanceState)
    setupSeatMap()
    bindClickListeners()
  }

  override fun intents(): Observable<SeatMapSelectionIntent> {
    // Observable.just emits synchronously when subscribed and merge subscribes to its sources in
    // order, so the parameters reach the view model ahead of any relay event.
    val initialParameters = Observable.just(
        InitializeParameters(
            tripId = tripId,
            pickupStationId = pickupStationId,
            dropOffStationId = dropOffStationId,
            fareClassId = fareClassId,
            maxSeatsCountToSelect = maxSeatsCount
        )
    )

    return Observable.merge(
        initialParameters,
        toggleSeatSubject,
        confirmSeatsSubject,
        selectDeckSubject
    )
  }

  override fun onRenderState(viewState: SeatsMapSelectionViewState) {
    // Destructuring follows the state's component order: map, then summary, then confirmation.
    val (vehicleMapViewState, selectedSeatsSummaryViewState, confirmSeatsViewState) = viewState

    vehicleMapViewState.consume {
      onSuccess {
        val currentDeckIndex = it.currentDeckIndex
        // Tabs and the tab listener are added only on the initial load; rendering them again would
        // add another pair of tabs and another listener each time.
        if (it.initialLoading) {
          EventDispatcher.trackSeatMapLoaded()
          renderVehicleMap(it)
        }
        // Runs on every successful map state, so a SelectDeck that changes currentDeckIndex shows
        // up here as a new deck.
        updateDeckLayout(it.seatsMap.getDeck(currentDeckIndex))
      }
      onFailure {
        showToast(msg = it ?: getString(Strings.global_genericErrorWithRetry))
        EventDispatcher.onSeatLayoutLoadFailedStatus()
      }
      onLoading { show ->
        binding.footerBinding.run { if (show) showRoot() else hideRoot() }
      }
    }

    selectedSeatsSummaryViewState.consume(sameInstance = true) {
      onSuccess {
        // SelectedSeatsIdle goes to showFailure(), which acts only on its SelectedSeatsIdleState
        // subtype; a Success payload refreshes the summary text.
        when (it) {
          is SelectedSeatsIdle -> showFailure(it)
          is SelectedSeatsSuccess -> showSelectedSeatsSummary(it)
        }
      }
      onFailure { showToast(msg = it ?: getString(Strings.global_genericErrorWithRetry)) }
    }

    confirmSeatsViewState.consume {
      onSuccess {
        when (it) {
          // The screen stays open after this dialog so the user can pick other seats and confirm
          // again.
          ConfirmSeatsPayload.Unconfirmed -> {
            EventDispatcher.onStatusSeatNotAvailableError(StatusSeatNotAvailableError(fareClassId))
            showErrorDialog()
          }
          ConfirmSeatsPayload.Confirmed -> {
            // Analytics are logged first; the activity then finishes with the multi-deck flag.
            submitSelection()
            finishAfterSubmit()
          }
        }
      }
      onFailure { showToast(msg = it ?: getString(Strings.global_genericErrorWithRetry)) }
      onLoading {
        binding.footerBinding.run { if (it) showRoot() else hideRoot() }
        // Disabling the action button while confirmation loads keeps another ConfirmSeatsSelection
        // from being sent until the answer arrives.
        binding.tabsBinding.actionButton.isEnabled = !it
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // An OK result for request code 1030 ends this screen with its own OK result and the
    // multi-deck flag; every other result goes to the base class.
    if (requestCode == 1030 && resultCode == Activity.RESULT_OK) {
      finishWithResult()
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onBackPressed() {
    // The result is set before super so the caller sees RESULT_CANCELED; the image view's click
    // listener also routes here.
    setResult(Activity.RESULT_CANCELED)
    EventDispatcher.dispatchExitSeatLayout()
    super.onBackPressed()
  }

  private fun submitSelection() {
    val fareClassId = fareClassId
    val selectedSeatsSummaryViewState =
        latestViewState.get(SelectedSeatsSummaryViewState::class.java) as SelectedSeatsSummaryViewState
    val vehicleMapViewState =
        latestViewState.get(VehicleMapViewState::class.java) as VehicleMapViewState
    val selectedSeatsPayload = selectedSeatsSummaryViewState.payload
    val vehicleMapPayload = vehicleMapViewState.payload
    // The proceed event is sent only when both states are SUCCESS with usable payloads; otherwise
    // nothing is logged, but the caller still finishes. The seat count covers every selected seat,
    // while the deck location looks only at VacantSeat entries.
    if (selectedSeatsSummaryViewState.status == ViewStatus.SUCCESS
        && selectedSeatsPayload is SelectedSeatsSuccess &&
        vehicleMapViewState.status == ViewStatus.SUCCESS
        && vehicleMapPayload != null
    ) {
      EventDispatcher.onProceedSeatMap(
          ActionProceedSeatMapSelectionEvent(
              selectedFareClassId = fareClassId,
              selectedSeatsCount = selectedSeatsPayload.selectedSeats.size,
              deckLocation = resolveDeckType(vehicleMapPayload.seatsMap, selectedSeatsPayload.selectedSeats.filterIsInstance<VacantSeat>()),
          )
      )
    }
  }

  private fun finishAfterSubmit() = finishWithResult()

  /**
   * Worked cases: a one-deck map always gives NO_DECK. With two decks, levels [0, 0, 1] reduce to
   * [0, 1] and give BOTH_DECK, and levels [1, 1] reduce to [1] and give UPPER_DECK. An empty list
   * reduces to size 0, which also falls into BOTH_DECK.
   */
  private fun resolveDeckType(
      vehicleMap: VehicleMapUiModel,
      selectedSeats: List<VacantSeat>
  ): DeckLocation {
    if (vehicleMap.decksMap.size == 1) {
      return DeckLocation.NO_DECK
    }
    val selectedDeckTypes = selectedSeats.map { it.level }.distinct()
    return when {
      // check if have one deck only is chosen
      selectedDeckTypes.size != 1 -> DeckLocation.BOTH_DECK
      else -> when (selectedDeckTypes[0]) {
        // always zero is lower deck
        0 -> DeckLocation.LOWER_DECK
        // always one is upper deck
        1 -> DeckLocation.UPPER_DECK
        else -> throw IllegalStateException("Invalid state")
      }
    }
  }

  private fun showErrorDialog() {
    AlertBottomSheet.Builder(this)
        .setTitleRes(Strings.seatNotAvailable_title)
        .setMessageRes(Strings.seatNotAvailable_message)
        .setPositiveButton(Strings.seatNotAvailable_button)
        .build()
        .showIn(supportFragmentManager)
  }

  private fun finishWithResult() {
    Intent().run {
      // The multi-deck flag tells whether the loaded vehicle map has more than one deck. It is false
      // while no map has loaded.
      putExtra("result_multi_deck_supported", isMultiDeckSupported)
      setResult(Activity.RESULT_OK, this)
      finish()
    }
  }

  private fun bindClickListeners() {
    binding.imageView.setOnClickListener {
      onBackPressed()
    }
    binding.tabsBinding.actionButton.setOnClickListener {
      // Sends only the trip, station and fare class ids; which seats are confirmed is left to the
      // view model's state.
      confirmSeatsSubject.accept(
          ConfirmSeatsSelection(
              tripId,
              pickupStationId,
              dropOffStationId,
              fareClassId
          )
      )
    }
  }

  private fun setupDeckTabs() {
    // Only selections are forwarded, with the tab position as the deck index; reselecting or
    // unselecting a tab does nothing. The listener is attached after selectTab() in
    // renderVehicleMap(), so that first selection sends no SelectDeck.
    binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabReselected(tab: TabLayout.Tab?) {
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {
      }

      override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.run { selectDeckSubject.accept(SelectDeck(this.position)) }
      }
    })
  }

  private fun renderVehicleMap(vehicleMapViewStatePayload: VehicleMapPayload) {
    val numberOfDeck = vehicleMapViewStatePayload.seatsMap.decksMap.keys.size
    // With one deck the tab group is hidden and no tabs are added. Otherwise the lower tab is
    // added before the upper one, so lower sits at position 0 and upper at position 1.
    if (numberOfDeck == 1) {
      binding.group.gone()
    } else {
      binding.group.visible()
      val lowerDeck = binding.tabLayout.newTab().setText(getString(Strings.lowerDeck_label_title))
      val upperDeck = binding.tabLayout.newTab().setText(getString(Strings.upperDeck_label_title))
      binding.tabLayout.addTab(lowerDeck)
      binding.tabLayout.addTab(upperDeck)
    }
    val currentDeckIndex = vehicleMapViewStatePayload.currentDeckIndex
    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(currentDeckIndex))
    setupDeckTabs()
  }

  private fun updateDeckLayout(deck: VehicleDeckUiModel) {
    // The deck's cells per row become the grid's column count; for example, moving from a 4-wide
    // deck to a 5-wide deck resets the scroll and rebuilds the spacing.
    val spanCount = deck.numberOfCellsPerRow

    binding.recyclerView.apply {
      val layoutManager = layoutManager as GridLayoutManager
      // The scroll reset and spacing decoration are applied only when the column count changes; the
      // previous deck's decoration is replaced. The list itself is resubmitted on every render.
      if (spanCount != layoutManager.spanCount) {
        layoutManager.spanCount = spanCount
        jumpToPosition(0)
        // Only index 0 is removed, which holds because this method adds at most one decoration.
        if (itemDecorationCount > 0) removeItemDecorationAt(0)
        addItemDecoration(createDeckItemDecoration(spanCount))
      }
      seatsMapAdapter.submitList(deck.cellsList)
    }
  }

  private fun onSeatClicked(seat: Seat) {
    // Analytics depend on the seat's availability before the tap, but the toggle is sent for every
    // tap; the view model decides whether the seat actually changes.
    val seatAvailability = seat.getAvailability()
    if (seatAvailability == SeatAvailability.SELECTED) {
      EventDispatcher.onSeatDeselectAction()
    } else {
      EventDispatcher.dispatchResponse(
          ActionSelectSeatFromMapEvent(
              when (seatAvailability) {
                SeatAvailability.AVAILABLE -> FareAvailability.AVAILABLE
                SeatAvailability.UNAVAILABLE -> FareAvailability.UNAVAILABLE
                SeatAvailability.BELONGS_TO_OTHER_FARE_CLASS -> FareAvailability.OTHER_FARE_CLASS
                SeatAvailability.SELECTED -> throw  IllegalStateException("Seat must be selectable")
              }
          )
      )
    }
    toggleSeatSubject.accept(ToggleSeatSelection(seat.id))
  }

  private fun showFailure(failurePayload: SelectedSeatsIdle) {
    // Only the SelectedSeatsIdleState subtype logs the max-seat event and shows a dialog, with
    // maxSeatsCount passed into the message as text.
    if (failurePayload is SelectedSeatsIdleState) {
      val fareClassId = fareClassId
      EventDispatcher.forwardEvent(
          StatusMaxSeatSelectionErrorEvent(fareClassId)
      )
      AlertBottomSheet.Builder(this)
          .setTitleRes(Strings.maxSeatsError_title)
          .setMessage(
              getString(
                  Strings.maxSeatsError_message,
                  maxSeatsCount.toString()
              )
          )
          .setPositiveButton(Strings.maxSeatsError_button)
          .build()
          .showIn(supportFragmentManager)
    }
  }

  private fun showSelectedSeatsSummary(payload: SelectedSeatsSuccess) {
    val selectedSeatsSummaryLayout = binding.tabsBinding
    // Only VacantSeat entries are counted. For example, seats labelled A1 and A2 give the plural
    // headline for 2 followed by "(A1, A2)". An empty list hides the summary layout.
    val selectedSeats = payload.selectedSeats.filterIsInstance<VacantSeat>()
    if (selectedSeats.isEmpty()) {
      selectedSeatsSummaryLayout.hideRoot()
    } else {
      val headline = resources.getQuantityString(
          PluralRes.selectedSeatsCount,
          selectedSeats.size,
          selectedSeats.size
      )
      val subHeadline = selectedSeats
          .joinToString(", ", "(", ")") {
            it.label
          }
      selectedSeatsSummaryLayout.primaryText.text = "$headline $subHeadline"
      selectedSeatsSummaryLayout.showRoot()
    }
  }

  private fun setupSeatMap() {
    // The legend binding is bound on the same root view as the main binding; its legend group is
    // shown only when the launch extra allows multiple fare classes.
    seatMapLegendLayout = ViewSeatLegendsBinding.bind(binding.root)
    if (isMultipleFareClassSupported) {
      seatMapLegendLayout.legendGroup.visible()
    } else {
      seatMapLegendLayout.legendGroup.gone()
    }
    seatsMapAdapter = SeatMapAdapter(onSeatClicked = ::onSeatClicked)
    binding.recyclerView.adapter = seatsMapAdapter
  }

  private fun createDeckItemDecoration(spanCount: Int): GridSpacingItemDecoration {
    // 24 dp of spacing goes between columns, converted to pixels; includeEdge = false leaves no
    // spacing on the outer edges.
    val horizontalSpacingInDp = 24
    return GridSpacingItemDecoration(
        spanCount = spanCount,
        spacing = dpToPx(horizontalSpacingInDp).toInt(),
        includeEdge = false
    )
  }

  companion object {
    /**
     * Writes exactly the extras the getters above read. The answer returns to the caller's
     * onActivityResult under requestCode, as RESULT_OK with the multi-deck flag or as
     * RESULT_CANCELED on back.
     */
    fun start(
        activity: BaseActivity,
        requestCode: Int,
        tripId: String,
        fareClassId: String,
        pickupStationId: String,
        dropOffStationId: String,
        isMultipleFareClassSupported: Boolean,
        maxSeatCountToSelect: Int,
    ) {
      Intent(activity, SeatsMapSelectionActivity::class.java).apply {
        putExtra("TRIP_ID_EXTRA", tripId)
        putExtra("FARE_CLASS_ID_EXTRA", fareClassId)
        putExtra("PICKUP_STATION_ID_EXTRA", pickupStationId)
        putExtra("DROP_OFF_STATION_ID_EXTRA", dropOffStationId)
        putExtra("SUPPORT_MULTIPLE_FARE_CLASS_EXTRA", isMultipleFareClassSupported)
        putExtra("MAX_SEAT_COUNT_TO_SELECT_EXTRA", maxSeatCountToSelect)
        activity.startActivityForResult(this, requestCode)
      }
    }
  }
}
