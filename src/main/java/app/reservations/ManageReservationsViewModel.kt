/*
 * Turns list and cancel intents into result channels and folds those results into one view state
 * that is pushed to a relay. Each intent type is filtered from the observable, opened as a channel
 * and mapped to results, with an Empty value given as the in-progress result. A coroutine loop
 * then waits on both channels and updates only the half of the state that the received result
 * belongs to. Nothing flows until bind is called, and the current state lives in that loop and in
 * stateSubject.
 */
package app.reservations

import app.domain.usecase.DeleteAccountUseCase
import app.domain.usecase.FetchUserUseCase
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.model2.ReservationsDay
import app.model2.SelectableItem
import app.state.Named
import app.state.Outcome
import app.ui.model.ReservationUiModel
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlinx.coroutines.channels.ReceiveChannel
import app.reservations.ReservationResult.CancelReservationResult
import app.reservations.ReservationResult.ListReservationResult
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.business.listReservations.ManageReservationsIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

@FlowPreview
@ExperimentalCoroutinesApi
class ManageReservationsViewModel(
  backgroundDispatcher: CoroutineDispatcher,
  val getShiftsReservationsUseCase: FetchUserUseCase,
  val cancelShiftReservationUseCase: DeleteAccountUseCase
) :
    ChannelMapper(backgroundDispatcher) {

  /**
   * Holds the latest state for subscribers; it stays empty until the loop in bind handles its
   * first result.
   */
  override val stateSubject: BehaviorRelay<ManageReservationsViewState> = BehaviorRelay.create()

  override fun bind(intents: Observable<out Named>) {
    // Each list intent runs the fetch use case and expands every day into UI items; any exception
    // is logged against the intent and becomes an Error result.
    val fetchingShiftsChannel =
        intents.ofType<ManageReservationsIntent.ListReservationsIntent>()
            .openSubscription()
            .mapToResult(ListReservationResult.Empty) { intent ->
              try {
                // For example, two days with 3 and 1 reservations give (1 + 3) + (1 + 1) = 6
                // items, each day's header followed by its reservations.
                val result =
                    getShiftsReservationsUseCase().flatMap { reservationsDay ->
                      mapDayToItems(reservationsDay)
                    }
                ListReservationResult.Success(result)
              } catch (ex: Exception) {
                intent.logError(ex)
                ListReservationResult.Error(ex)
              }
            }

    // The reservation travels in both the Success and the Error result, so the state can always
    // name which reservation the outcome concerns.
    val cancelReservationChannel =
        intents.ofType<ManageReservationsIntent.CancelReservationIntent>()
            .openSubscription()
            .mapToResult(CancelReservationResult.Empty) { intent ->
              try {
                cancelShiftReservationUseCase(intent.reservation.id)
                CancelReservationResult.Success(intent.reservation)
              } catch (ex: Exception) {
                intent.logError(ex)
                CancelReservationResult.Error(ex, intent.reservation)
              }
            }

    // The state starts from its defaults and is replaced by every received result, so updates
    // build on each other in arrival order.
    launch {
      var state = ManageReservationsViewState()

      while (isActive) {
        /**
         * Listens if either one of the channels receive data to start and emits a new state
         * depending on the result.
         */
        state =
            select<ManageReservationsViewState> {
              // Only the list half is replaced; copy carries the cancel half over unchanged, and
              // an Empty result is shown as loading.
              fetchingShiftsChannel.onReceive { result ->
                when (result) {
                  is ListReservationResult.Success ->
                      state.copy(
                          listReservationsViewState =
                              state.listReservationsViewState.success(result.reservations))
                  is ListReservationResult.Error ->
                      state.copy(
                          listReservationsViewState =
                              state.listReservationsViewState.fail(
                                  result.throwable.getErrorMessage()))
                  is ListReservationResult.Empty ->
                      state.copy(
                          listReservationsViewState = state.listReservationsViewState.loading())
                }
              }
              // On Error the reservation is stored as the payload next to the message, so the
              // failed cancellation can still be identified.
              cancelReservationChannel.onReceive { result ->
                when (result) {
                  is CancelReservationResult.Success ->
                      state.copy(
                          cancelReservationViewState =
                              state.cancelReservationViewState.success(result.reservation))
                  is CancelReservationResult.Error ->
                      state.copy(
                          cancelReservationViewState =
                              state.cancelReservationViewState
                                  .fail(result.throwable.getErrorMessage())
                                  .copy(payload = result.reservation))
                  is CancelReservationResult.Empty ->
                      state.copy(
                          cancelReservationViewState = state.cancelReservationViewState.loading())
                }
              }
            }
        // One state is emitted per received result, even when the new state equals the previous
        // one.
        stateSubject.accept(state)
      }
    }
  }

  /**
   * Puts the day's header model first, then one model per reservation in list order; a day with no
   * reservations yields just the header.
   */
  fun mapDayToItems(reservationsDayItem: ReservationsDay): MutableList<ReservationUiModel> {
    val items = mutableListOf<ReservationUiModel>()
    items.add(ServiceLocator.ApiMapper.reservationsDayMapper().toModel(reservationsDayItem))
    items.addAll(
        reservationsDayItem.reservations.map { reservation ->
          ServiceLocator.ApiMapper.reservationMapper().toModel(reservation)
        })
    return items
  }

  /** The channel-first forms of the base's mapper, error message and logging that this model calls. */
  @Suppress("UNCHECKED_CAST")
  @JvmName("mapChannelToResult")
  private fun <T : Named, R : Outcome> ReceiveChannel<T>.mapToResult(inProgress: R, mapper: suspend (T) -> R) =
      mapToResult(this as ReceiveChannel<Named>, inProgress) { mapper(it as T) } as ReceiveChannel<R>

  /**
   * Lets the when branches call getErrorMessage directly on a throwable.
   */
  @JvmName("errorMessageOf")
  private fun Throwable.getErrorMessage() = getErrorMessage(this)

  /**
   * Passes the intent as the log args, so each logged error is tied to the intent that failed.
   */
  private fun Named.logError(throwable: Throwable) = logException(args = this, throwable = throwable)
}
