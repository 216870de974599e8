/*
 * Turns two kinds of intents from an Rx stream into booking results and folds them into one view
 * state published on a relay. bind opens a channel per intent type, then one coroutine loop takes
 * whichever channel yields next and reduces that result against the previous state. List intents
 * fetch a first page and then refetch on every element of a second channel, while paginate intents
 * fetch one page and append it to the current list. Both paths map use-case pages through the
 * service locator's mapper and set per-booking flags before wrapping them in Success or Error.
 */
package app.booking.list

import app.channels.ChannelMapper
import app.domain.UserRegionResolver
import app.domain.usecase.PagedUserUseCase
import app.mapper4.ServiceLocator
import app.ui.model.ListBookingsUiModel
import app.usecase.LogoutUseCase
import app.state.Named
import app.state.Outcome
import io.reactivex.Observable
import io.galvito.presentation.features.booking.list.ListBookingsIntent
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class BookingListViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val listBookingsUseCase: PagedUserUseCase,
    private val observeCurrentBookingStateUseCase: LogoutUseCase,
    private val getSelectedCountryInfoUseCase: UserRegionResolver
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Each reduced state is pushed here by the loop in bind.
     */
    override val stateSubject: BehaviorRelay<ListBookingsViewState> = BehaviorRelay.create()
    /**
     * Holds the refetch coroutine of the latest list intent, so a newer list intent replaces the
     * older subscription instead of adding a second one.
     */
    private var job2: Job? = null

    // Updates each booking's payment flag in place from the selected country info
    private suspend fun ListBookingsUiModel.resolveItemFlags(): ListBookingsUiModel {
        return copy(bookings = bookings.map {
            // matchesRegion is called again for every booking, and not at all for an empty list.
            it.payment.isPayOnBus = getSelectedCountryInfoUseCase.matchesRegion()
            it
        })
    }

    /**
     * Unlike pagination, this block can emit several results for one intent through emitter: one
     * immediate fetch, then one per refetch.
     */
    private fun Observable<out Named>.listBookingsIntents(): ReceiveChannel<Outcome> =
        mapToMultipleResults(ofType(ListBookingsIntent.ListBookings::class.java).openSubscription(), BookingsResult.Idle) { named, emitter ->
                val intent = named as ListBookingsIntent.ListBookings
                emitter.emit(fetchBookings(intent))

                // Cancelling before launching keeps refetches of a superseded intent from emitting
                // results for it.
                job2?.cancel()
                job2 = launch {
                    // Reload the list every time the current booking state changes
                    observeCurrentBookingStateUseCase.logout().consumeEach {
                        emitter.emit(fetchBookings(intent))
                    }
                }
            }

    private fun Observable<out Named>.paginateBookingsIntents(): ReceiveChannel<Outcome> =
        mapToResult(ofType(ListBookingsIntent.PaginateBookings::class.java).openSubscription(), BookingsResult.Idle) { named ->
            val it = named as ListBookingsIntent.PaginateBookings
            try {
                // UPCOMING pages via loadNextPage and PAST via loadFirstPage, both using the
                // offset and limit carried by the intent.
                val result = when (it.state) {
                    BookingType.UPCOMING -> ServiceLocator.sectionListMapper().toModel(
                        listBookingsUseCase.loadNextPage(it.offset, it.limit)
                    ).resolveItemFlags()
                    BookingType.PAST -> ServiceLocator.sectionListMapper().toModel(
                        listBookingsUseCase.loadFirstPage(it.offset, it.limit)
                    ).resolveItemFlags()
                }
                BookingsResult.Success(
                    listBookings = result,
                    state = it.state
                )
            } catch (e: Exception) {
                // A failure becomes an Error result instead of ending the channel, so the select
                // loop keeps receiving later intents.
                logException(args = it, throwable = e)
                BookingsResult.Error(e)
            }
        }

    /**
     * Reduces first-page results: the fetched list replaces whatever was shown and isFirstPage is
     * true.
     */
    private fun reduceListBookings(state: ListBookingsViewState, result: BookingsResult): ListBookingsViewState =
        when (result) {
            BookingsResult.Idle -> state.withLoading()
            is BookingsResult.Success -> state.withSuccess(
                Payload(
                    state = result.state,
                    bookingsList = result.listBookings,
                    isFirstPage = true
                )
            )
            is BookingsResult.Error -> state.withError(getErrorMessage(result.throwable))
        }

    /**
     * Reduces page results by appending them: with 10 bookings shown and a page of 10 returned,
     * the new state holds 20, with count and offset taken from the new page. It reads the existing
     * payload, so it relies on an earlier success having set one.
     */
    private fun reducePagination(state: ListBookingsViewState, result: BookingsResult): ListBookingsViewState =
        when (result) {
            BookingsResult.Idle -> state.withLoading()
            is BookingsResult.Success -> state.withSuccess(
                Payload(
                    state = result.state,
                    bookingsList = ListBookingsUiModel(
                        count = result.listBookings.count,
                        offset = result.listBookings.offset,
                        bookings = state.payload!!.bookingsList.bookings + result.listBookings.bookings,
                    ),
                    isFirstPage = false
                )
            )
            is BookingsResult.Error -> state.withError(getErrorMessage(result.throwable))
        }


    /**
     * Always asks for offset 0 and limit 10, whether called for the first load or for a refetch.
     */
    private suspend fun fetchBookings(intent: ListBookingsIntent.ListBookings): BookingsResult {
        return try {
            val result = when (intent.state) {
                BookingType.UPCOMING -> ServiceLocator.sectionListMapper().toModel(
                    listBookingsUseCase.loadNextPage(0, 10)
                ).resolveItemFlags()
                BookingType.PAST -> ServiceLocator.sectionListMapper().toModel(
                    listBookingsUseCase.loadFirstPage(0, 10)
                ).resolveItemFlags()
            }
            BookingsResult.Success(listBookings = result, state = intent.state)
        } catch (e: Exception) {
            logException(args = intent, throwable = e)
            BookingsResult.Error(e)
        }
    }

    override fun bind(intents: Observable<out Named>) {
        val bookingsIntents = intents.listBookingsIntents()
        val paginateIntents = intents.paginateBookingsIntents()

        launch {
            var prevState = ListBookingsViewState()
            // The loop ends only when the coroutine scope is cancelled.
            while (isActive) {
                // Each select takes one ready result from either channel, and the reduced state
                // becomes prevState for the next round, so both reducers build on each other's
                // output.
                prevState = select<ListBookingsViewState> {
                    bookingsIntents.onReceive {
                        reduceListBookings(prevState, it as BookingsResult)
                    }

                    paginateIntents.onReceive {
                        reducePagination(prevState, it as BookingsResult)
                    }
                }

                // Every reduction is pushed, including loading states from Idle, so subscribers
                // see each intermediate state.
                stateSubject.accept(prevState)
            }
        }
    }
}
