/*
 * Turns the business bookings screen's intents into a stream of view states. bind splits the
 * intent observable into three channels: one looks up the corporate ID, one loads the first page
 * and one loads later pages. Each channel turns its intent into a BookingsAction, and any
 * exception is logged and becomes an Error action. One coroutine then takes actions from these
 * channels, folds each one into the current ListBusinessBookingsViewState by copy and pushes the
 * result to stateSubject. Pagination builds on the payload that an earlier successful page left in
 * that state.
 */
package app.bookings

import com.jakewharton.rxrelay2.BehaviorRelay
import app.mapper4.ServiceLocator
import app.ui.model.ListBookingsUiModel
import app.user.usecase.GetUserInfoFromCacheUseCase
import booking.registration.PagedUserRepository
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.business.listBookings.ListBusinessBookingsIntent
import app.channels.ChannelMapper
import app.state.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

/**
 * Extends ChannelMapper, which receives the background dispatcher and supplies mapToResult,
 * launch, logException and getErrorMessage used below.
 */
class BusinessBookingsIntentProcessor(
    backgroundDispatcher: CoroutineDispatcher,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val listBusinessBookingsUseCase: PagedUserRepository
) : ChannelMapper(backgroundDispatcher) {

    // Holds the latest view state for observers; the relay the screen observes.
    override val stateSubject: BehaviorRelay<ListBusinessBookingsViewState> = BehaviorRelay.create()

    /**
     * Must be called to start processing. Each call opens new subscriptions and launches a new
     * reducer loop that publishes to the same stateSubject.
     */
    override fun bind(intents: Observable<out Named>) {

        // Maps each GetCorporateIdIntent to a CorporateIdAction from the cached user info. The
        // lookup does not take a parameter from the intent.
        val corporateId = mapToResult(intents
            .ofType(ListBusinessBookingsIntent.GetCorporateIdIntent::class.java)
            .openSubscription()) {
                try {
                    // Any null link in the chain from user info to corporate id falls to the
                    // throw. A missing value therefore takes the same Error path as a failing
                    // cache read.
                    getUserInfoFromCacheUseCase.getUserInfoFromCache()?.corporateProfile?.corporate?.id?.let {
                        BookingsAction.CorporateIdAction.Success(it)
                    } ?: throw IllegalStateException("corporate ID must not be null at this stage")
                } catch (e: Exception) {
                    logException(null, it, e)
                    BookingsAction.CorporateIdAction.Error(e)
                }
            }

        // The extra BookingsListEmpty argument is a value the reducer below turns into a loading
        // state for the list.
        val fetchFirstPage = mapToResult(intents
            .ofType<ListBusinessBookingsIntent.FetchBusinessBookingsIntent.FetchBusinessBookingsFirstPage>()
            .openSubscription(),
                BookingsAction.BookingsListAction.BookingsListEmpty
            ) { named ->
                val it = named as ListBusinessBookingsIntent.FetchBusinessBookingsIntent.FetchBusinessBookingsFirstPage
                try {
                    val apiMapper = ServiceLocator.ApiMapper.sectionListMapper()
                    // UPCOMING reads through loadPageAlt and PAST through loadPage. Both start at
                    // offset 0 because this is the first page.
                    val listBookings = when (it.state) {
                        BookingState.UPCOMING -> listBusinessBookingsUseCase.loadPageAlt(it.corporateId, 0)
                        BookingState.PAST -> listBusinessBookingsUseCase.loadPage(it.corporateId, 0)
                    }
                    BookingsAction.BookingsListAction.Success(
                        listBookings = apiMapper.toModel(listBookings),
                        state = it.state
                    )
                } catch (e: Exception) {
                    logException(null, it, e)
                    BookingsAction.BookingsListAction.Error(e)
                }
            }

        // Same as the first-page mapping, except that the offset comes from the intent. The
        // reducer treats a successful result as a page to append rather than a replacement.
        val paginateBusinessBookings = mapToResult(intents
            .ofType<ListBusinessBookingsIntent.FetchBusinessBookingsIntent.PaginateBusinessBookings>()
            .openSubscription(),
                BookingsAction.BookingsListAction.BookingsListEmpty
            ) { named ->
                val it = named as ListBusinessBookingsIntent.FetchBusinessBookingsIntent.PaginateBusinessBookings
                try {
                    val apiMapper = ServiceLocator.ApiMapper.sectionListMapper()
                    val listBookings = when (it.state) {
                        // For example, with 20 bookings already shown the intent would carry an
                        // offset such as 20 to ask for the next page.
                        BookingState.UPCOMING -> listBusinessBookingsUseCase.loadPageAlt(it.corporateId, it.offset)
                        BookingState.PAST -> listBusinessBookingsUseCase.loadPage(it.corporateId, it.offset)
                    }
                    BookingsAction.BookingsListAction.Success(
                        listBookings = apiMapper.toModel(listBookings),
                        state = it.state
                    )
                } catch (e: Exception) {
                    logException(null, it, e)
                    BookingsAction.BookingsListAction.Error(e)
                }
            }

        // Only this coroutine reads or writes current, so state updates from the three channels
        // never interleave.
        launch {
            var current = ListBusinessBookingsViewState()
            while (isActive) {
                // Each pass waits for whichever channel delivers an action first. It folds that
                // one action into current, so exactly one action is applied per iteration.
                current = select<ListBusinessBookingsViewState> {

                    corporateId.onReceive { outcome ->
                        when (val it = outcome as BookingsAction.CorporateIdAction) {
                            is BookingsAction.CorporateIdAction.Success -> {
                                // Only the corporate ID part of the state changes. The list state
                                // is carried over unchanged by copy.
                                current.copy(
                                    getCorporateIdViewState = current.getCorporateIdViewState.success(it.corporateId)
                                )
                            }
                            is BookingsAction.CorporateIdAction.Error -> {
                                current.copy(
                                    getCorporateIdViewState = current.getCorporateIdViewState.fail(getErrorMessage(it.throwable))
                                )
                            }
                        }
                    }

                    fetchFirstPage.onReceive { outcome ->
                        when (val it = outcome as BookingsAction.BookingsListAction) {
                            is BookingsAction.BookingsListAction.BookingsListEmpty ->
                                current.copy(
                                    listBusinessBookingsViewState = current.listBusinessBookingsViewState.loading()
                                )
                            is BookingsAction.BookingsListAction.Success -> {
                                // isFirstPage = true lets the view replace its list instead of
                                // appending to it.
                                val payload = FetchBusinessBookingsViewState.Payload(
                                    state = it.state,
                                    bookingsList = it.listBookings,
                                    isFirstPage = true
                                )
                                current.copy(
                                    listBusinessBookingsViewState = current.listBusinessBookingsViewState.success(payload)
                                )
                            }
                            is BookingsAction.BookingsListAction.Error ->
                                current.copy(
                                    listBusinessBookingsViewState = current.listBusinessBookingsViewState.fail(
                                        getErrorMessage(it.throwable)
                                    )
                                )
                        }
                    }

                    // Outcomes of pagination requests are reduced here, and a successful page is
                    // appended to the current list.
                    paginateBusinessBookings.onReceive { outcome ->
                        when (val it = outcome as BookingsAction.BookingsListAction) {
                            is BookingsAction.BookingsListAction.BookingsListEmpty -> {
                                current.copy(
                                    listBusinessBookingsViewState = current.listBusinessBookingsViewState.loading()
                                )
                            }
                            is BookingsAction.BookingsListAction.Success -> {
                                // Append the received page to the bookings already loaded
                                val oldBookings = current.listBusinessBookingsViewState.payload!!.bookingsList.bookings
                                // For example, 20 old bookings plus 10 new ones give a list of 30.
                                // count and offset are taken from the newest page only.
                                val newBookings = it.listBookings.bookings

                                val listBookings = ListBookingsUiModel(
                                    count = it.listBookings.count,
                                    offset = it.listBookings.offset,
                                    bookings = oldBookings + newBookings
                                )
                                // isFirstPage = false marks the list as accumulated across pages.
                                val payload = FetchBusinessBookingsViewState.Payload(
                                    state = it.state,
                                    bookingsList = listBookings,
                                    isFirstPage = false
                                )
                                current.copy(
                                    listBusinessBookingsViewState = current.listBusinessBookingsViewState.success(payload)
                                )
                            }
                            is BookingsAction.BookingsListAction.Error ->
                                current.copy(
                                    listBusinessBookingsViewState = current.listBusinessBookingsViewState.fail(
                                        getErrorMessage(it.throwable)
                                    )
                                )
                        }
                    }
                }
                // Publishes after every select, so each action received produces exactly one
                // emission, even when the state is equal to the previous one.
                stateSubject.accept(current)
            }
        }
    }
}
