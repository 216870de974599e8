package app.booking3

import com.jakewharton.rxrelay2.BehaviorRelay
import app.channels.ChannelMapper
import app.domain.usecase.QueryTripUseCase
import app.domain.usecase.UpdateTripWithDefaultsUseCase
import app.mapper4.ServiceLocator
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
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
) : ChannelMapper<TripMapIntent, TripMapViewState>(backgroundDispatcher) {

  override val state = BehaviorRelay.create<TripMapViewState>()

  override fun handleIntents(intents: Observable<TripMapIntent>): Unit = with(intents) {
    val routeChannel = ofType<TripMapIntent.GetWayPoints>()
      .openSubscription()
      .mapToResult(CheckoutState.RouteState.RouteIdle) {
        // Any exception from mapping or the use case becomes a RouteError result, so one failed
        // request does not close the route channel.
        try {
          val apiMapper = ServiceLocator
          val pickupTravelMode = pickupLocation?.travelMode?.let { apiMapper.travelModeMapper().mapToDomain(it) }
          val dropOffTravelMode = dropOffLocation?.travelMode?.let { apiMapper.travelModeMapper().mapToDomain(it) }
          val pickupPlace = pickupLocation?.let { apiMapper.placeMapper().mapToDomain(it) }
          val dropOffPlace = dropOffLocation?.let { apiMapper.placeMapper().mapToDomain(it) }

          val payload = viewTripUseCase(
            tripId,
            apiMapper.tripTypeMapper().mapToDomain(tripType),
            pickupPlace,
            dropOffPlace,
            pickupTravelMode,
            dropOffTravelMode,
            pickupStationId,
            dropOffStationId
          )
          CheckoutState.RouteState.RouteSuccess(apiMapper.routeMapper().mapFromDomain(payload))
        } catch (e: Exception) {
          logError(intent = this, throwable = e)
          CheckoutState.RouteState.RouteError(e)
        }
      }

    val paymentChannel = ofType<TripMapIntent.GetBookingConfig>()
      .openSubscription()
      .mapToResult(CheckoutState.PaymentState.PaymentIdle) {
        // Mapper or use case exceptions become PaymentError instead of ending the channel; later
        // GetBookingConfig intents still run.
        try {
          val apiMapper = ServiceLocator
          val bookingModatsPacket = getTripConfig(
            tripId,
            apiMapper.tripTypeMapper().mapToDomain(tripType),
            pickupStationId,
            dropoffStationId,
            null
          )

          CheckoutState.PaymentState.PaymentSuccess(
            apiMapper.userDebtMapper().mapFromDomain(bookingModatsPacket.userDebtItem),
            apiMapper.tripInfoMapper().mapFromDomain(bookingModatsPacket.tripInfo),
            bookingModatsPacket.paymentOptions.map { apiMapper.paymentOptionMapper().mapFromDomain(it) },
            bookingModatsPacket.commuterPackageConfig?.let { apiMapper.commuterPackageMapper().mapFromDomain(it) },
            bookingModatsPacket.promotions?.map { apiMapper.promoCodeMapper().mapFromDomain(it) },
            bookingModatsPacket.fareBreakdown?.let { apiMapper.fareBreakdownMapper().mapFromDomain(it) },
            bookingModatsPacket.cancellationPolicy?.let { apiMapper.cancellationPolicyMapper().mapFromDomain(it) }
          )
        } catch (e: Exception) {
          logError(intent = this, throwable = e)
          CheckoutState.PaymentState.PaymentError(e)
        }
      }

    // Each toggle intent produces TripLoading; only the arrival of a result matters, since the
    // fold ignores its value and only flips the flag.
    val toggleChannel = ofType<TripMapIntent.ToggleFullTripOverViewIntent>()
      .openSubscription()
      .switchMapToResult {
        CheckoutState.TripLoadState.TripLoading
      }

    launch {
      // Folds each result from the channels into the current state and publishes it.
      var state = TripMapViewState()

      while (isActive) {
        // Select takes whichever channel is ready first, so results from the three channels may
        // interleave in any order.
        state = select {
          // Idle is the seed result, emitted before any route result, so the way points show as
          // loading until the first request finishes.
          routeChannel.onReceive {
            when (it) {
              is CheckoutState.RouteState.RouteSuccess -> state.copy(
                wayPoints = state.wayPoints.asSuccess(it.routeUiModel)
              )
              is CheckoutState.RouteState.RouteIdle -> state.copy(
                wayPoints = state.wayPoints.asLoading()
              )
              is CheckoutState.RouteState.RouteError -> state.copy(
                wayPoints = state.wayPoints.asFailure(it.throwable.getErrorMessage())
              )
            }
          }

          // Payment results fold only into bookingConfig, so a route failure never clears loaded
          // booking data and the reverse.
          paymentChannel.onReceive {
            when (it) {
              is CheckoutState.PaymentState.PaymentSuccess -> state.copy(
                bookingConfig = state.bookingConfig.asSuccess(
                  BookingConfig.BookingModalDataPacket(
                    it.tripInfo,
                    it.promotions,
                    it.fareBreakdown,
                    it.cancellationPolicy,
                    it.paymentOptions,
                    it.commuterPackageConfig
                  )
                )
              )
              is CheckoutState.PaymentState.PaymentIdle -> state.copy(
                bookingConfig = state.bookingConfig.asLoading()
              )
              is CheckoutState.PaymentState.PaymentError -> state.copy(
                bookingConfig = state.bookingConfig.asFailure(
                  it.throwable.getErrorMessage()
                )
              )
            }
          }

          toggleChannel.onReceive {
            state.copy(
              fullTripOverviewViewState = state.fullTripOverviewViewState.asSuccess(
                !state.fullTripOverviewViewState.data!!
              )
            )
          }
        }

        // The whole folded state is published after every received result, not just the changed
        // part.
        this@TripMapViewModel.state.accept(state)
      }
    }
  }
}
