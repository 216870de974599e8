/*
 * Turns the map screen's intents into one stream of view states. GetWayPoints and GetBookingConfig
 * intents each go to their own channel. There, use cases and ServiceLocator mappers turn them into
 * Success or Error results, and an idle value is also handed to mapToResult. Toggle intents map to
 * TripLoading. A coroutine loop then takes results one at a time from whichever channel is ready,
 * folds each into the running state and publishes it on the relay, so nothing flows until bind is
 * called.
 */
package app.booking3

import com.jakewharton.rxrelay2.BehaviorRelay
import app.channels.ChannelMapper
import app.domain.usecase.QueryTripUseCase
import app.domain.usecase.UpdateTripWithDefaultsUseCase
import app.mapper4.ServiceLocator
import app.model2.RouteItem
import app.model2.TripConfigItem
import app.state.Named
import io.reactivex.Observable
import io.galvito.presentation.features.booking.map.TripMapIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class TripMapViewModel(
  backgroundDispatcher: CoroutineDispatcher,
  private val viewTripUseCase: UpdateTripWithDefaultsUseCase,
  private val getTripConfig: QueryTripUseCase
) : ChannelMapper(backgroundDispatcher) {

  /**
   * BehaviorRelay replays the latest state to new subscribers, and it stays empty until the loop
   * publishes its first folded state.
   */
  override val stateSubject = BehaviorRelay.create<TripMapViewState>()

  override fun bind(intents: Observable<out Named>): Unit = with(intents) {
    val routeChannel = mapToResult(ofType(TripMapIntent.GetWayPoints::class.java)
      .openSubscription(), CheckoutState.RouteState.RouteIdle) { intent -> with(intent as TripMapIntent.GetWayPoints) {
        try {
          val apiMapper = ServiceLocator
          // A missing pickup or drop-off stays null, so the use case gets null for that place and
          // travel mode.
          val pickupTravelMode = pickupLocation?.travelMode?.let { apiMapper.travelModeMapper().toDto(it) }
          val dropOffTravelMode = dropOffLocation?.travelMode?.let { apiMapper.travelModeMapper().toDto(it) }
          val pickupPlace = pickupLocation?.let { apiMapper.selectedPlaceMapper.toDomain(it) }
          val dropOffPlace = dropOffLocation?.let { apiMapper.selectedPlaceMapper.toDomain(it) }

          val payload = viewTripUseCase(
            tripId,
            apiMapper.tripTypeMapper().toRemote(tripType),
            pickupPlace,
            dropOffPlace,
            pickupTravelMode,
            dropOffTravelMode,
            pickupStationId,
            dropOffStationId
          )
          // The cast expects a RouteItem, and any other payload throws ClassCastException, which
          // the catch below turns into an Error result.
          CheckoutState.RouteState.Success(apiMapper.routeMapper().toModel(payload as RouteItem))
        } catch (e: Exception) {
          // The exception is logged with the intent and returned as an Error value instead of
          // leaving the mapper lambda.
          logException(args = this, throwable = e)
          CheckoutState.RouteState.Error(e)
        }
      } }

    // The last argument to getTripConfig is null. Nullable sections are mapped only when present,
    // but paymentOptions is always mapped element by element, so an empty list stays empty.
    val paymentChannel = mapToResult(ofType(TripMapIntent.GetBookingConfig::class.java)
      .openSubscription(), CheckoutState.PaymentState.PaymentIdle) { intent -> with(intent as TripMapIntent.GetBookingConfig) {
        try {
          val apiMapper = ServiceLocator
          val bookingModatsPacket = getTripConfig(
            tripId,
            apiMapper.tripTypeMapper().toRemote(tripType),
            pickupStationId,
            dropoffStationId,
            null
          ) as TripConfigItem

          CheckoutState.PaymentState.Success(
            apiMapper.userDebtMapper().toModel(bookingModatsPacket.userDebtItem),
            apiMapper.tripInfoMapper().toModel(bookingModatsPacket.tripInfo),
            bookingModatsPacket.paymentOptions.map { apiMapper.paymentOptionMapper().toModel(it) },
            bookingModatsPacket.commuterPackageConfig?.let { apiMapper.commuterPackageConfigMapper.toDomain(it) },
            bookingModatsPacket.promotions?.map { apiMapper.promoCodeMapper().toModel(it) },
            bookingModatsPacket.fareBreakdown?.let { apiMapper.routeMapper4.toModel(it) },
            bookingModatsPacket.cancellationPolicy?.let { apiMapper.cancellationPolicyMapper().toDomain(it) }
          )
        } catch (e: Exception) {
          logException(args = this, throwable = e)
          CheckoutState.PaymentState.Error(e)
        }
      } }

    // Every toggle intent becomes TripLoading, and the fold below ignores that value and only
    // flips the stored flag.
    val toggleChannel = switchMapToResult(ofType(TripMapIntent.ToggleFullTripOverViewIntent::class.java)
      .openSubscription()) {
        CheckoutState.TripLoadState.TripLoading
      }

    launch {
      // Folds each result from the channels into the current state and publishes it.
      var state = TripMapViewState()

      // Each pass handles one result from whichever channel select finds ready first, until the
      // coroutine is cancelled.
      while (isActive) {
        // The state is reassigned so each result builds on the last. For example, a route Success
        // followed by a payment Error leaves wayPoints as success and bookingConfig as failure.
        state = select {
          // RouteIdle maps to toLoading, so the idle value works as the loading signal for way
          // points.
          routeChannel.onReceive { outcome ->
            when (val result = outcome as CheckoutState.RouteState) {
              is CheckoutState.RouteState.Success -> state.copy(
                wayPoints = state.wayPoints.toSuccess(result.routeUiModel)
              )
              is CheckoutState.RouteState.RouteIdle -> state.copy(
                wayPoints = state.wayPoints.toLoading()
              )
              is CheckoutState.RouteState.Error -> state.copy(
                wayPoints = state.wayPoints.toFailure(getErrorMessage(result.throwable))
              )
            }
          }

          // Success packs the mapped payment fields into BookingConfigPayload, PaymentIdle marks
          // loading, and Error keeps the message from getErrorMessage.
          paymentChannel.onReceive { outcome ->
            when (val result = outcome as CheckoutState.PaymentState) {
              is CheckoutState.PaymentState.Success -> state.copy(
                bookingConfig = state.bookingConfig.asSuccess(
                  BookingConfig.BookingConfigPayload(
                    result.userDebt,
                    result.tripInfo,
                    result.paymentOptions,
                    result.commuterPackageConfig,
                    result.promotions,
                    result.fareBreakdown
                  )
                )
              )
              is CheckoutState.PaymentState.PaymentIdle -> state.copy(
                bookingConfig = state.bookingConfig.asLoading()
              )
              is CheckoutState.PaymentState.Error -> state.copy(
                bookingConfig = state.bookingConfig.asFailure(
                  getErrorMessage(result.throwable)
                )
              )
            }
          }

          // This flips the stored boolean, so true becomes false and false becomes true. Because
          // of the !!, the payload must be non-null before the first toggle arrives, or the
          // exception ends the loop.
          toggleChannel.onReceive {
            state.copy(
              fullTripOverviewViewState = state.fullTripOverviewViewState.asSuccess(
                !state.fullTripOverviewViewState.payload!!
              )
            )
          }
        }

        // A state is published after every received result, idle values included, so subscribers
        // see each step.
        stateSubject.accept(state)
      }
    }
  }
}
