package app.booking.list

import app.channels.ChannelMapper
import app.domain.UserRegionResolver
import app.domain.usecase.PagedUserUseCase
import app.mapper.ServiceLocator
import app.ui.model.ListBookingsUiModel
import app.usecase.LogoutUseCase
import e6.Observable
import io.galvito.presentation.features.booking.list.ListBookingsIntent
import K5.Subject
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
) : ChannelMapper<ListBookingsIntent, BookingListState>(backgroundDispatcher) {

    /**
     * Each reduced state is pushed here by the loop in handleIntents; getIntentRelay returns this
     * same instance.
     */
    private val intentRelay: Subject<BookingListState> = Subject.create()
    /**
     * Holds the reload job started by the latest ListBookings intent so a newer intent can cancel
     * it.
     */
    private var job2: Job? = null

    // Updates each booking's payment flag in place from the selected country info
    private suspend fun ListBookingsUiModel.resolveItemFlags(): ListBookingsUiModel {
        return copy(bookings = bookings.map {
            // Every booking gets the same value, because isPayOnBusAllowed takes no per-booking
            // input; it is still called once for each booking.
            it.payment.payOnBus = getSelectedCountryInfoUseCase.isPayOnBusAllowed()
            it
        })
    }

    private fun Observable<ListBookingsIntent>.listBookingsIntents(): ReceiveChannel<BookingsResult> =
        ofType(ListBookingsIntent.ListBookings::class.java).openSubscription()
            .mapToMultipleResults(BookingsResult.Loading) { intent, emitter ->
                emitter.emit(fetchBookings(intent))

                // Cancel the previous watcher first; otherwise every earlier intent would keep
                // reloading its own booking type whenever the state changes.
                job2?.cancel()
                job2 = launch {
                    // Reload the list every time the current booking state changes
                    observeCurrentBookingStateUseCase.logout().consumeEach {
                        emitter.emit(fetchBookings(intent))
                    }
                }
            }

    private fun Observable<ListBookingsIntent>.paginateBookingsIntents(): ReceiveChannel<BookingsResult> =
        ofType(ListBookingsIntent.PaginateBookings::class.java).openSubscription().mapToResult(BookingsResult.Loading) {
            try {
                // UPCOMING reads through loadNextPage and PAST through loadFirstPage, the same
                // split that fetchBookings uses.
                val result = when (it.state) {
                    BookingType.UPCOMING -> with(ServiceLocator.listBookingsMapper()) {
                        listBookingsUseCase.loadNextPage(it.offset, it.limit).toModel()
                    }.resolveItemFlags()
                    BookingType.PAST -> with(ServiceLocator.listBookingsMapper()) {
                        listBookingsUseCase.loadFirstPage(it.offset, it.limit).toModel()
                    }.resolveItemFlags()
                }
                BookingsResult.Success(
                    listBookings = result,
                    type = it.state
                )
            } catch (e: Exception) {
                // Errors become a Failure result rather than being thrown, so the intent stream
                // keeps running after a failed page.
                logError(intent = it, throwable = e)
                BookingsResult.Failure(e)
            }
        }

    private fun reduceListBookings(state: BookingListState, result: BookingsResult): BookingListState =
        when (result) {
            BookingsResult.Loading -> state.reduceLoading()
            is BookingsResult.Success -> state.reduceSuccess(
                BookingListEffect(
                    type = result.type,
                    bookingsListUiModel = result.listBookings,
                    isTypeChanged = true
                )
            )
            is BookingsResult.Failure -> state.reduceError(getErrorMessage(result.error))
        }

    private fun reducePagination(state: BookingListState, result: BookingsResult): BookingListState =
        when (result) {
            BookingsResult.Loading -> state.reduceLoading()
            is BookingsResult.Success -> state.reduceSuccess(
                BookingListEffect(
                    type = result.type,
                    bookingsListUiModel = ListBookingsUiModel(
                        count = result.listBookings.count,
                        offset = result.listBookings.offset,
                        bookings = state.effect!!.bookingsListUiModel.bookings + result.listBookings.bookings,
                    ),
                    isTypeChanged = false
                )
            )
            is BookingsResult.Failure -> state.reduceError(getErrorMessage(result.error))
        }


    private suspend fun fetchBookings(intent: ListBookingsIntent.ListBookings): BookingsResult {
        return try {
            val result = when (intent.state) {
                BookingType.UPCOMING -> with(ServiceLocator.listBookingsMapper()) {
                    // A first load always asks for offset 0 with a limit of 10; pagination then
                    // continues using the offset and limit from each PaginateBookings intent.
                    listBookingsUseCase.loadNextPage(0, 10).toModel()
                }.resolveItemFlags()
                BookingType.PAST -> with(ServiceLocator.listBookingsMapper()) {
                    listBookingsUseCase.loadFirstPage(0, 10).toModel()
                }.resolveItemFlags()
            }
            BookingsResult.Success(listBookings = result, type = intent.state)
        } catch (e: Exception) {
            logError(intent = intent, throwable = e)
            BookingsResult.Failure(e)
        }
    }

    override fun getIntentRelay(): Subject<BookingListState> {
        return intentRelay
    }

    override fun handleIntents(intents: Observable<ListBookingsIntent>) {
        val bookingsIntents = intents.listBookingsIntents()
        val paginateIntents = intents.paginateBookingsIntents()

        launch {
            var prevState = BookingListState()
            while (isActive) {
                // Takes whichever result channel is ready first, so list and pagination results
                // are reduced strictly one at a time against the latest state.
                prevState = select<BookingListState> {
                    bookingsIntents.onReceive {
                        reduceListBookings(prevState, it)
                    }

                    paginateIntents.onReceive {
                        reducePagination(prevState, it)
                    }
                }

                // Every state is published, including Loading and error states.
                getIntentRelay().accept(prevState)
            }
        }
    }
}
