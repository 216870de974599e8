/*
 * Turns intents into states on a BehaviorRelay. User-info requests are drained by their own
 * coroutine, which loads, reads the relay's current state and writes back only the user-info part.
 * The other four request kinds each go through mapToMultipleResults into a result channel. Those
 * channels are forwarded into one unbounded channel, whose single consumer applies reduce to the
 * relay's current value. Each branch copies the latest state and replaces only its own field.
 */
package business.landing.viewmodel

import app.channels.ChannelMapper
import app.domain.usecase.FetchUserUseCase
import app.mapper3.BookingInfoMapper2
import app.mapper4.ServiceLocator
import app.rx.openSubscription
import app.state.Named
import app.state.Outcome
import app.user.usecase.GetUserInfoWithCacheUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import featureflags2.RemoteFeatureChecker
import io.galvito.presentation.features.business.landing.BusinessLandingIntent
import io.galvito.remote.api.ApiServiceInteractor
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * The business landing's view model: asked for the user info, it loads the user (from the cache
 * when there, else from the server) and hands the screen the user with its corporate profile; it
 * also answers the free-rides menu flag, the last unrated booking, the business's most upcoming
 * booking and the rider's shift reservations, grouped by day.
 */
class BusinessLandingViewModel(
    private val getUserInfoUseCase: GetUserInfoWithCacheUseCase,
    backgroundDispatcher: CoroutineDispatcher,
    private val freeRidesFlagUseCase: RemoteFeatureChecker? = null,
    private val apiServiceInteractor: ApiServiceInteractor? = null,
    private val getShiftsReservationsUseCase: FetchUserUseCase? = null
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Starts from a default state, so value is never null and the !! reads below always find a
     * state.
     */
    override val stateSubject: BehaviorRelay<BusinessLandingViewState> =
        BehaviorRelay.createDefault(BusinessLandingViewState())

    override fun bind(intents: Observable<out Named>) {
        // Only GetUserInfoIntent passes the filter; openSubscription turns the stream into the
        // channel drained below.
        val userInfoRequests = intents
            .filter { it is BusinessLandingIntent.GetUserInfoIntent }
            .map { it as Named }
            .openSubscription()
        // Requests are served one after another: consumeEach finishes each load before taking the
        // next request.
        launch {
            userInfoRequests.consumeEach { intent ->
                val result = loadUserInfo(intent)
                // Read after the load finishes, so sections the other consumer reduced in the
                // meantime are kept in the copy.
                val state = stateSubject.value!!
                val userInfoViewState = when (result) {
                    is BusinessResult.UserInfoResult.Success ->
                        state.getUserInfoViewState.toSuccess(result.userInfoUiModel)
                    is BusinessResult.UserInfoResult.Error ->
                        state.getUserInfoViewState.toFailure(getErrorMessage(result.throwable).orEmpty())
                }
                stateSubject.accept(state.copy(getUserInfoViewState = userInfoViewState))
            }
        }

        // True only when a checker was given and it reports the feature enabled; with no checker,
        // the result is false.
        val featureFlags = mapToMultipleResults(
            intents.ofType(BusinessLandingIntent.GetFeatureFlagsIntent::class.java).openSubscription()
        ) { _, emitter ->
            emitter.emit(BusinessResult.GetFeatureFlagsResult(freeRidesFlagUseCase?.isRemoteEnabled() == true))
        }

        // No pending unrated booking gives a null booking; a failed check changes nothing.
        val unratedBooking = mapToMultipleResults(
            intents.ofType(BusinessLandingIntent.CheckForUnratedBookingIntent::class.java).openSubscription()
        ) { intent, emitter ->
            try {
                // Converted in two steps: the response into the domain model, then that model into
                // the UI model through the service locator's mapper.
                val booking = apiServiceInteractor!!.getLastUnratedBooking().await().bookingInfo
                    ?.let { ServiceLocator.bookingInfoMapper.toApi(BookingInfoMapper2().toDomain(it)) }
                emitter.emit(BusinessResult.CheckForUnratedBookingResult(booking))
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
            }
        }

        // The business's nearest upcoming booking, with its details; none gives an empty list.
        val mostUpcoming = mapToMultipleResults(
            intents.ofType(BusinessLandingIntent.GetMostUpcomingBusinessBookingIntent::class.java).openSubscription(),
            BusinessResult.MostUpcomingBookingResult.Empty
        ) { intent, emitter ->
            try {
                val corporateId = (intent as BusinessLandingIntent.GetMostUpcomingBusinessBookingIntent).corporateId
                // Only the first booking of the returned list is used. Its full details come from
                // a second call made with its id.
                val first = apiServiceInteractor!!.getUpcomingBookings(0, 1, corporateId).await().bookings.firstOrNull()
                val booking = first?.let {
                    ServiceLocator.bookingInfoMapper.toApi(
                        BookingInfoMapper2().toDomain(apiServiceInteractor.getBookingInfo(it.id).await())
                    )
                }
                // Emitted as a ListBookingsResult, which reduce writes into the most upcoming
                // booking section.
                emitter.emit(BusinessResult.ListBookingsResult.Success(listOfNotNull(booking)))
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                // Logged as well as emitted, so the failure reaches both the logs and the screen.
                emitter.emit(BusinessResult.MostUpcomingBookingResult.Error(e))
            }
        }

        // Each day's header followed by that day's reservations, as the reservations list shows them.
        val reservations = mapToMultipleResults(
            intents.ofType(BusinessLandingIntent.ListReservationsIntent::class.java).openSubscription(),
            BusinessResult.ReservationsResult.Empty
        ) { intent, emitter ->
            try {
                val days = getShiftsReservationsUseCase!!.invoke()
                // Worked example: two days holding 2 and 1 reservations give 5 items: header,
                // reservation, reservation, header, reservation.
                emitter.emit(BusinessResult.ReservationsResult.Success(days.flatMap { day ->
                    listOf<Any>(ServiceLocator.ApiMapper.reservationsDayMapper().toModel(day)) +
                        day.reservations.map { ServiceLocator.ApiMapper.reservationMapper().toModel(it) }
                }))
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                // Reduced into a failure that carries the throwable's message.
                emitter.emit(BusinessResult.ReservationsResult.Error(e))
            }
        }

        // The channel is unbounded, so the forwarding coroutines never suspend on send. Having one
        // channel means one coroutine applies outcomes, in arrival order.
        val outcomes = Channel<Outcome>(Channel.UNLIMITED)
        listOf(featureFlags, unratedBooking, mostUpcoming, reservations).forEach { results ->
            launch { results.consumeEach { outcomes.send(it) } }
        }
        // The only consumer of these outcomes, so reductions from the four streams never overlap
        // one another.
        launch { outcomes.consumeEach { stateSubject.accept(reduce(stateSubject.value!!, it)) } }
    }

    /**
     * Each outcome changes only its own section through copy; any other outcome returns the state
     * unchanged.
     */
    private fun reduce(state: BusinessLandingViewState, outcome: Outcome): BusinessLandingViewState = when (outcome) {
        is BusinessResult.GetFeatureFlagsResult -> state.copy(
            freeRidesMenuItemEnabledViewState = state.freeRidesMenuItemEnabledViewState.toSuccess(outcome.isFreeRidesMenuItemEnabled)
        )
        is BusinessResult.CheckForUnratedBookingResult -> state.copy(
            unratedBookingViewState = state.unratedBookingViewState.withSuccess(
                UnratedBookingViewState.UnratedBookingPayload(outcome.bookingInfoUiModel)
            )
        )
        // Empty is the value handed to mapToMultipleResults alongside the requests. Here it puts
        // the section into loading.
        BusinessResult.MostUpcomingBookingResult.Empty -> state.copy(
            getMostUpcomingBusinessBookingViewState = state.getMostUpcomingBusinessBookingViewState.toLoading()
        )
        is BusinessResult.ListBookingsResult.Success -> state.copy(
            getMostUpcomingBusinessBookingViewState = state.getMostUpcomingBusinessBookingViewState.toSuccess(outcome.listBookings)
        )
        is BusinessResult.MostUpcomingBookingResult.Error -> state.copy(
            // The error keeps its cause to itself: the screen shows its generic message.
            getMostUpcomingBusinessBookingViewState = state.getMostUpcomingBusinessBookingViewState.toFailure("")
        )
        // As with bookings, Empty puts the reservations section into loading.
        BusinessResult.ReservationsResult.Empty -> state.copy(
            listReservationsViewState = state.listReservationsViewState.withLoading()
        )
        is BusinessResult.ReservationsResult.Success -> state.copy(
            listReservationsViewState = state.listReservationsViewState.withSuccess(outcome.reservations)
        )
        is BusinessResult.ReservationsResult.Error -> state.copy(
            listReservationsViewState = state.listReservationsViewState.withFailure(getErrorMessage(outcome.throwable))
        )
        else -> state
    }

    /** A failure is logged and becomes an error result, so later requests are still handled. */
    private suspend fun loadUserInfo(intent: Named): BusinessResult.UserInfoResult = try {
        // May answer from the cache. Only exceptions it throws reach the catch below.
        val userInfo = getUserInfoUseCase.getUserInfoWithCache()
        BusinessResult.UserInfoResult.Success(
            ServiceLocator.ApiMapper.userInfoMapper().toModel(userInfo)
        )
    } catch (e: Exception) {
        logException(args = intent, throwable = e)
        BusinessResult.UserInfoResult.Error(e)
    }
}
