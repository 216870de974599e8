/*
 * Drives a seat-map selection screen. Typed intents arrive on an Rx stream and are split into one
 * coroutine channel per intent type, and each channel turns its intent into one or more
 * SeatsMapIntent results. A single loop launched in bind selects from these channels, folds every
 * result into a SeatsMapSelectionViewState and publishes it on stateSubject. The handlers for
 * toggling, deck switching and confirming read the last published state back from stateSubject, so
 * they depend on InitializeParameters having produced a seat map first. Confirming fetches the map
 * again, checks that the selection still holds, and then either stores it in the booking
 * parameters or shows the new map again.
 */
package io.galvito.presentation.features.booking.confirm.travel.seatMapSelection

import app.channels.ChannelMapper
import app.channels.ChannelMapper.BusinessLandingEmitter
import com.jakewharton.rxrelay2.BehaviorRelay
import app.model2.VehicleSeatsMapItem
import io.reactivex.Observable
import java.util.TreeMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import app.mapper4.ServiceLocator
import app.seating.Seat
import app.seating.SeatAvailability
import app.seating.VehicleDeckUiModel
import app.seating.VehicleMapUiModel
import app.seats.ConfirmSeatsSelectionViewState.ConfirmSeatsPayload
import app.seats.SeatsMapIntent
import app.seats.SeatsMapIntent.SeatsMapLoadResult
import app.seats.SeatsMapIntent.UpdateSeatMapSummary
import app.seats.SeatsMapSelectionViewState
import app.seats.SelectedSeatsSummaryViewState.SelectedSeatsSummaryPayload
import app.seats.VehicleMapViewState
import app.seats.withFailure
import app.seats.withLoading
import app.seats.withSuccess
import app.state.Named
import app.state.Outcome
import io.reactivex.rxkotlin.ofType
import kotlinx.coroutines.channels.ReceiveChannel
import usecase.TalreTraUpdater
import usecase.GetTalreTraParameters
import usecase.GetTripByRouteUseCase

/**
 * Reads seat data from the trip use case and the booking-parameter getter, and writes the
 * confirmed selection back through the updater.
 */
class SeatsMapSelectionViewModel
constructor(
  backgroundDispatcher: CoroutineDispatcher,
  private val getTravelTripSeatMapUseCase: GetTripByRouteUseCase,
  private val updateTalreTraParametersUseCase: TalreTraUpdater,
  private val getTalreTraParameters: GetTalreTraParameters
) :
  ChannelMapper(backgroundDispatcher) {

  // Holds the latest view state. Its value is null until the loop in bind publishes for the first
  // time, which is why every reader goes through safe calls.
  override val stateSubject: BehaviorRelay<SeatsMapSelectionViewState> = BehaviorRelay.create()

  // Cap on selected seats, set from each InitializeParameters intent. Until then it stays -1, so
  // the check selectedSeatCount < maxSeatsCount in applyToggleSeat fails for any count, and
  // tapping an available seat yields MaxSeatsCountReachedException.
  private var maxSeatsCount = -1

  /** The base's mappers, called on the channel of one intent type. */
  @Suppress("UNCHECKED_CAST")
  @JvmName("mapIntentsToMultipleResults")
  private fun <T : Named> ReceiveChannel<T>.mapToMultipleResults(
    inProgress: SeatsMapIntent?,
    sender: suspend (T, BusinessLandingEmitter) -> Unit
  ): ReceiveChannel<SeatsMapIntent> =
    mapToMultipleResults(this as ReceiveChannel<Named>, inProgress) { value, emitter -> sender(value as T, emitter) }
      as ReceiveChannel<SeatsMapIntent>

  // Same mapping with no in-progress value, so only the results that the sender emits come out.
  private fun <T : Named> ReceiveChannel<T>.mapToEmittedResults(sender: suspend (T, BusinessLandingEmitter) -> Unit) =
    mapToMultipleResults(null, sender)

  // Typed wrapper over the base's single-result mapper: each intent maps to the Outcome returned
  // by mapper, and the casts only bridge the Named-typed channel that the base works with.
  @Suppress("UNCHECKED_CAST")
  @JvmName("mapIntentsToResult")
  private fun <T : Named, R : Outcome> ReceiveChannel<T>.mapToResult(mapper: suspend (T) -> R): ReceiveChannel<R> =
    mapToResult(this as ReceiveChannel<Named>, null) { mapper(it as T) } as ReceiveChannel<R>

  // Each call opens four subscriptions and launches one more reducer loop that publishes to the
  // same stateSubject.
  override fun bind(intents: Observable<out Named>) {

    // Loads the seat map. SeatsMapLoadResult.Idle is handed to the base as the in-progress value,
    // and in the reducer Idle turns the map state into loading.
    val initializeParamsChannel =
      intents.ofType<SeatMapSelectionIntent.InitializeParameters>()
        .openSubscription()
        .mapToMultipleResults(SeatsMapLoadResult.Idle) { intent, emitter ->
          try {
            // Stored before anything can fail, so a later error still leaves the new cap in place
            // for toggles.
            maxSeatsCount = intent.maxSeatsCountToSelect
            val bookingParameterDomainModel =
              getTalreTraParameters.getBookingParameters()
            // A seat map already present in the booking parameters is reused instead of fetched.
            // It also switches the starting deck below from the first deck with an available seat
            // to the first deck with a selected one.
            val isSeatMapLoaded =
              bookingParameterDomainModel.seatMap != null

            // Reuse the previously fetched seat map if available, otherwise fetch it.
            val seatMap =
              if (isSeatMapLoaded) {
                getTalreTraParameters
                  .getBookingParameters()
                  .seatMap
              } else {
                // Fetched by trip and by pickup and drop-off stations only when no map is stored
                // yet.
                getTravelTripSeatMapUseCase
                  .getTripByRoute(
                    intent.tripId,
                    intent.pickupStationId,
                    intent.dropOffStationId
                  )
              }

            // Throws IllegalStateException when the chosen source gave null, and the catch below
            // turns that into GenericError. After this line seatMap is smart-cast to non-null.
            checkNotNull(seatMap) { "Seat map must not be null" }

            // Converts the map to the UI model and marks seats of other fare classes. No list of
            // seat ids is passed, so each seat keeps the isSelected value the mapper gave it.
            val seatsMapUiModel =
              ServiceLocator.apiMapper
                .deckMapper
                .toModel(seatMap)
                .applySeatsHighlight(intent.fareClassId)

            // Select the first deck with a selected seat when the seat map was previously loaded,
            // otherwise the first deck with an available seat
            val currentDeckIndex =
              if (isSeatMapLoaded) {
                // Stored map: open on the deck that holds the first selected seat.
                findDeckIndexByStatus(
                  seatsMapUiModel,
                  SeatAvailability.SELECTED
                )
              } else {
                // Newly fetched map: open on the first deck that still has a free seat. If no deck
                // matches, the elvis below falls back to deck key 0.
                findDeckIndexByStatus(
                  seatsMapUiModel,
                  SeatAvailability.AVAILABLE
                )
              }
                ?: 0

            // Update selected seats summary
            seatMap.selectedVacantSeats
              .map { ServiceLocator.apiMapper.seatMapper().toModel(it) }
              .let { selectedSeats ->
                emitter.emit(SeatsMapIntent.UpdateSeatMapSummary(selectedSeats))
              }

            // The summary is emitted before Success, so the reducer fills in the selected-seats
            // summary first and then the map, and publishes each as its own state.
            emitter.emit(
              SeatsMapLoadResult.Success(
                seatsMapUiModel,
                currentDeckIndex,
                initialLoading = true
              )
            )
          } catch (throwable: Throwable) {
            // Any failure, including the null check above, is logged and reported as a map
            // GenericError, which the reducer shows as a failure of the map state.
            logException(args = intent, throwable = throwable)
            emitter.emit(SeatsMapLoadResult.GenericError(throwable))
          }
        }

    val toggleSeatSelectionChannel =
      intents.ofType<SeatMapSelectionIntent.ToggleSeatSelection>()
        .openSubscription()
        .mapToEmittedResults { intent, emitter ->
          try {
            // Reads the map from the last published state. error throws IllegalStateException when
            // no map has been loaded yet, and the catch below reports it as GenericError.
            val seatsMapViewState =
              stateSubject.value?.vehicleMapViewState?.payload
                ?: error(
                  "Payload should not be null by the time of" +
                    " triggering this intent"
                )

            val seat = seatsMapViewState.seatsMap.findSeatById(intent.seatId)

            // Only selecting an available seat goes through the cap check. A selected seat is
            // toggled off directly, so deselecting still works at the cap.
            when (seat.getAvailability()) {
              SeatAvailability.AVAILABLE -> {
                applyToggleSeat(
                  payload = seatsMapViewState,
                  selection = intent,
                  emitter = emitter
                )
              }
              SeatAvailability.SELECTED -> {
                toggleSeatAndSync(
                  payload = seatsMapViewState,
                  selection = intent,
                  emitter = emitter
                )
              }
              // Booked seats and seats of other fare classes produce CustomErrors that
              // reduceSeatsResult returns without any state change.
              SeatAvailability.UNAVAILABLE ->
                emitter.emit(
                  SeatsMapLoadResult.CustomError(
                    BookedSeatSelectedException
                  )
                )
              SeatAvailability.BELONGS_TO_OTHER_FARE_CLASS ->
                emitter.emit(
                  SeatsMapLoadResult.CustomError(
                    OtherFareClassSeatSelectedException
                  )
                )
            }
          } catch (throwable: Throwable) {
            logException(args = intent, throwable = throwable)
            emitter.emit(SeatsMapLoadResult.GenericError(throwable))
          }
        }

    // Dismissed is the in-progress value here, and the reducer shows it as loading of the confirm
    // state. The catch takes Exception only, so an Error thrown here does not become a status.
    val confirmSelectionChannel =
      intents.ofType<SeatMapSelectionIntent.ConfirmSeatsSelection>()
        .openSubscription()
        .mapToMultipleResults(SeatsMapIntent.SeatMapStatus.Dismissed) { intent, emitter ->
          try {
            confirmSeatsSelection(intent, emitter)
          } catch (throwable: Exception) {
            logException(args = intent, throwable = throwable)
            emitter.emit(SeatsMapIntent.SeatMapStatus.GenericError(throwable))
          }
        }

    // Switching decks only changes the current deck index on the map that is already loaded.
    // initialLoading set to false marks the change as a follow-up update.
    val selectDeckIntentChannel =
      intents.ofType<SeatMapSelectionIntent.SelectDeck>()
        .openSubscription()
        .mapToResult {
          val seatsMap =
            checkNotNull(stateSubject.value?.vehicleMapViewState?.payload?.seatsMap) {
              "seat map must be already" + " available by that time"
            }
          SeatsMapLoadResult.Success(seatsMap, it.deckIndex, initialLoading = false)
        }

    // Single reducer. result is owned by this loop alone, and the handlers see it only through
    // stateSubject.
    launch {
      var result =
        SeatsMapSelectionViewState()
      // Each pass takes one result from whichever channel is ready, folds it into result and
      // publishes it. select is biased to its first clause, so when several channels are ready at
      // once, initialization results are taken first.
      while (isActive) {
        result =
          select {
            // Results other than map loads and summary updates leave the state unchanged.
            initializeParamsChannel.onReceive {
              when (it) {
                is SeatsMapIntent.SeatsMapLoadResult -> result.reduceSeatsResult(it)
                is SeatsMapIntent.UpdateSeatMapSummary -> result.applySelectedSeats(it)
                else -> result
              }
            }
            toggleSeatSelectionChannel.onReceive {
              when (it) {
                is SeatsMapIntent.SeatsMapLoadResult -> result.reduceSeatsResult(it)
                is SeatsMapIntent.UpdateSeatMapSummary -> result.applySelectedSeats(it)
                else -> result
              }
            }

            // Confirming can emit all three kinds of result: status, summary and map.
            confirmSelectionChannel.onReceive {
              when (it) {
                is SeatsMapIntent.UpdateSeatMapSummary -> result.applySelectedSeats(it)
                is SeatsMapIntent.SeatsMapLoadResult -> result.reduceSeatsResult(it)
                is SeatsMapIntent.SeatMapStatus -> result.reduceSeatsError(it)
              }
            }

            // mapToResult is typed to Success here, so these results always go through the map
            // reducer.
            selectDeckIntentChannel.onReceive {
              result.reduceSeatsResult(it)
            }
          }

        // Publish the updated state
        stateSubject.accept(result)
      }
    }
  }

  /**
   * Fetches the seat map again and restores the current selection on it. If the selection is still in sync,
   * the selected seats are stored in the booking parameters, otherwise the refreshed seat map is emitted again
   * so that the user can reselect the seats.
   * **/
  private suspend fun confirmSeatsSelection(
    it: SeatMapSelectionIntent.ConfirmSeatsSelection,
    emitter: BusinessLandingEmitter
  ) {
    // Same precondition as toggling: a map must already have been published.
    val seatsMapViewState =
      stateSubject.value?.vehicleMapViewState?.payload
        ?: error(
          "Payload should not be null by the time of" +
            " triggering this intent"
        )
    // Ids of the seats selected on screen, used to restore the selection on the map fetched below.
    val seatsIds = seatsMapViewState.seatsMap.getSelectedSeats().map { s -> s.id }

    // Always fetched again and never taken from the booking parameters, so the check below
    // compares the selection against newly fetched data.
    val seatMap: VehicleSeatsMapItem =
      getTravelTripSeatMapUseCase.getTripByRoute(
        it.tripId,
        it.pickupStationId,
        it.dropOffStationId
      )

    // applySeatsHighlight sets isSelected on every vacant seat by checking whether its id is in
    // seatsIds, so ids that no longer appear as vacant seats drop out. Example: three seats are
    // selected, the new map has only two of them as vacant seats, getSelectedSeats finds 2 against
    // 3, and the map is shown again.
    val updatedSeatMapViewModel =
      ServiceLocator.apiMapper
        .deckMapper
        .toModel(seatMap)
        // Marks the seats of other fare classes and restores the previous selection.
        .applySeatsHighlight(it.fareClassId, seatsIds)

    /* Ensure that the selected seats count matches the previously selected seats, just to ensure that data is in sync.
     */
    val isSelectionSync =
      updatedSeatMapViewModel.getSelectedSeats().count() == seatsIds.count()

    /* Contract: if seats selection is in sync, the data is stored in the booking parameters,
    Otherwise, display the seat map again for the user to reselect seats.
     */
    // Posting result to upper layers
    if (isSelectionSync) {
      // Stores the seat count and the map taken from the published state, not from
      // updatedSeatMapViewModel. Refreshed then marks the confirm state as Confirmed.
      notifyBookingParameters()
      emitter.emit(SeatsMapIntent.SeatMapStatus.Refreshed)
    } else {
      // Opened marks the confirm state as Unconfirmed. The summary and the new map then replace
      // the old ones, keeping the deck the user was on.
      emitter.emit(SeatsMapIntent.SeatMapStatus.Opened)
      emitter.emit(
        SeatsMapIntent.UpdateSeatMapSummary(
          updatedSeatMapViewModel.getSelectedSeats()
        )
      )
      emitter.emit(
        SeatsMapIntent.SeatsMapLoadResult.Success(
          updatedSeatMapViewModel,
          seatsMapViewState.currentDeckIndex,
          initialLoading = false
        )
      )
    }
  }

  // Singleton objects, so the reducer can match each one by type without carrying any data.
  object MaxSeatsCountReachedException :
    IllegalStateException("Maximum count of selected seats reached")

  object BookedSeatSelectedException :
    IllegalStateException("Booked seats is not eligible for selection")

  object OtherFareClassSeatSelectedException :
    IllegalStateException(
      "Other fare classes seats is not eligible for selection"
    )

  // Maps each confirm status onto confirmSeatsSelection and leaves the map and the summary
  // untouched.
  private fun SeatsMapSelectionViewState.reduceSeatsError(
    result: SeatsMapIntent.SeatMapStatus
  ): SeatsMapSelectionViewState =
    copy(
      confirmSeatsSelection =
        confirmSeatsSelection.let {
          when (result) {
            is SeatsMapIntent.SeatMapStatus.GenericError -> {
              it.withFailure(getErrorMessage(result.throwable))
            }
            // Dismissed is the in-progress value of the confirm channel, shown as loading.
            SeatsMapIntent.SeatMapStatus.Dismissed -> it.withLoading()
            SeatsMapIntent.SeatMapStatus.Refreshed ->
              it.withSuccess(
                ConfirmSeatsPayload.Confirmed
              )
            SeatsMapIntent.SeatMapStatus.Opened ->
              it.withSuccess(
                ConfirmSeatsPayload.Unconfirmed
              )
          }
        }
    )

  // Folds map-load results into the map state. The exception is CustomError, which only ever
  // touches the summary.
  private fun SeatsMapSelectionViewState.reduceSeatsResult(
    result: SeatsMapIntent.SeatsMapLoadResult
  ): SeatsMapSelectionViewState =
    when (result) {
      is SeatsMapLoadResult.GenericError -> {
        copy(
          vehicleMapViewState =
            vehicleMapViewState.withFailure(getErrorMessage(result.throwable))
        )
      }
      is SeatsMapLoadResult.Idle -> copy(vehicleMapViewState = vehicleMapViewState.withLoading())
      is SeatsMapLoadResult.Success ->
        copy(
          vehicleMapViewState =
            vehicleMapViewState.withSuccess(
              VehicleMapViewState.Payload(
                result.seatsMap,
                result.currentDeckIndex,
                result.initialLoading
              )
            )
        )
      is SeatsMapLoadResult.CustomError -> {
        when (result.throwable) {
          is MaxSeatsCountReachedException -> {
            // Reaching the cap resets the summary to its idle state instead of showing a failure.
            copy(
              selectedSeatsSummaryViewState =
                selectedSeatsSummaryViewState.withSuccess(
                  SelectedSeatsSummaryPayload
                    .SelectedSeatsIdle
                    .SelectedSeatsIdleState
                )
            )
          }
          is OtherFareClassSeatSelectedException, BookedSeatSelectedException -> this
          else -> {
            // Any other CustomError becomes a summary failure with the throwable's message.
            copy(
              selectedSeatsSummaryViewState =
                selectedSeatsSummaryViewState.withFailure(
                  getErrorMessage(result.throwable)
                )
            )
          }

        }
      }
    }

  // Replaces the summary with the given seats as a Success payload, whatever state the summary was
  // in before.
  private fun SeatsMapSelectionViewState.applySelectedSeats(
    result: UpdateSeatMapSummary
  ): SeatsMapSelectionViewState {
    return copy(
      selectedSeatsSummaryViewState =
        selectedSeatsSummaryViewState.withSuccess(
          SelectedSeatsSummaryPayload.Success(
            result.selectedSeats
          )
        )
    )
  }

  // Null when no map has been published yet.
  private fun getSeatMap() =
    stateSubject.value?.vehicleMapViewState?.payload?.seatsMap

  // Null under the same condition; otherwise the selected seats of the published map.
  private fun getSelectedSeats(): List<Seat.LabeledSeat.VacantSeat>? =
    stateSubject.value?.vehicleMapViewState?.payload?.seatsMap?.getSelectedSeats()

  // Returns the key of the first deck, in the map's iteration order, that has a vacant seat with
  // the given status, or null if none does. Example: with decks {0: all booked, 1: one free seat}
  // and AVAILABLE, the result is 1.
  private fun findDeckIndexByStatus(
    seatsMap: VehicleMapUiModel,
    status: SeatAvailability
  ) =
    seatsMap.decksMap.entries.firstOrNull {
      val matchesAutoSelectionCriteria =
        it.value.cellsList.firstOrNull { s ->
          s is Seat.LabeledSeat.VacantSeat && s.getAvailability() == status
        } != null
      matchesAutoSelectionCriteria
    }?.key

  /**
   * applies logic like not allowing the user from selecting more seats than the intended value, otherwise it will
   * forward the [VehicleMapViewState.Payload] to the [toggleSeatAndSync] to actually toggle the seat selection.
   * **/
  private suspend fun applyToggleSeat(
    payload: VehicleMapViewState.Payload,
    selection: SeatMapSelectionIntent.ToggleSeatSelection,
    emitter: BusinessLandingEmitter
  ) {
    // Strict comparison: with a cap of 2 and 2 seats already selected, a third tap yields
    // MaxSeatsCountReachedException.
    if (payload.seatsMap.selectedSeatCount < maxSeatsCount) {
      toggleSeatAndSync(payload, selection, emitter)
    } else {
      emitter.emit(
        SeatsMapLoadResult.CustomError(MaxSeatsCountReachedException)
      )
    }
  }

  /**
   * Toggles the selection of the given seat and emits the updated seat map
   * followed by the updated selected seats summary.
   * **/
  private suspend fun toggleSeatAndSync(
    payload: VehicleMapViewState.Payload,
    selection: SeatMapSelectionIntent.ToggleSeatSelection,
    emitter: BusinessLandingEmitter
  ) {
    // Builds a new map with only that seat flipped. payload itself is not changed; the new state
    // arrives through the Success emitted below.
    val updatedSeatMap = payload.seatsMap.toggleSeatById(selection.seatId)
    emitter.emit(
      SeatsMapIntent.SeatsMapLoadResult.Success(
        updatedSeatMap,
        payload.currentDeckIndex,
        initialLoading = false
      )
    )
    // The summary is emitted after the map, so both reflect the same toggle.
    emitter.emit(UpdateSeatMapSummary(updatedSeatMap.getSelectedSeats()))
  }

  // Reads both values from the published state. A missing map makes checkNotNull throw
  // IllegalStateException, which the confirm channel reports as a GenericError status.
  private fun notifyBookingParameters() {
    val selectedSeats =
      checkNotNull(getSelectedSeats()) {
        "At least one seat must be selected by that time."
      }.map { ServiceLocator.apiMapper.seatMapper().toDomain(it) }

    val domainSeatMap =
      checkNotNull(
        getSeatMap()?.let { ServiceLocator.apiMapper.deckMapper.toDomain(it) }
      ) {
        "Seat map must be available by that time."
      }

    // The seat count is stored first, then the seat map.
    updateTalreTraParametersUseCase.updateSeatCount(
      selectedSeats.count()
    )
    updateTalreTraParametersUseCase.updateSeats(domainSeatMap)
  }

  private fun Seat.applySelectedHighlight(seats: List<String>): Seat =
    when (this) {
      is Seat.LabeledSeat.VacantSeat -> {
        // Overwrites isSelected for every vacant seat, which clears any seat not in the list.
        copy(isSelected = seats.contains(id))
      }
      else -> this
    }

  private fun Seat.updateSeatHighlight(fareClassId: String): Seat =
    when (this) {
      is Seat.LabeledSeat.VacantSeat -> {
        // Example: with fareClassId "A", a vacant seat of class "B" gets belongsToOtherFareClass
        // true, and one of class "A" gets false.
        copy(belongsToOtherFareClass = fareClassId != this.fareClassId)
      }
      else -> this
    }

  // Rebuilds every deck into a new TreeMap keyed by deck id, so the decks stay in key order, and
  // non-vacant cells pass through unchanged. Without seats the existing selection is kept; with
  // seats it is replaced.
  private fun VehicleMapUiModel.applySeatsHighlight(
    fareClassId: String,
    seats: List<String>? = null
  ): VehicleMapUiModel {
    val result = TreeMap<Int, VehicleDeckUiModel>()

    decksMap.forEach { (deckId, deck) ->
      val newCells =
        deck.cellsList.map {
          if (seats != null) {
            it.updateSeatHighlight(fareClassId).applySelectedHighlight(seats)
          } else {
            it.updateSeatHighlight(fareClassId)
          }
        }

      result[deckId] = deck.copy(cellsList = newCells)
    }

    return VehicleMapUiModel(result)
  }

  // Flips isSelected on each vacant seat whose id matches. With an unknown id, every cell is
  // copied over unchanged.
  private fun VehicleMapUiModel.toggleSeatById(
    seatId: String
  ): VehicleMapUiModel {
    val result = TreeMap<Int, VehicleDeckUiModel>()

    decksMap.forEach { (deckId, deck) ->
      val newCells =
        deck.cellsList.map { seat ->
          when (seat) {
            is Seat.LabeledSeat.VacantSeat -> {
              if (seat.id == seatId) {
                seat.copy(isSelected = !seat.isSelected)
              } else {
                seat
              }
            }
            else -> seat
          }
        }

      result[deckId] = deck.copy(cellsList = newCells)
    }

    return VehicleMapUiModel(result)
  }
}
