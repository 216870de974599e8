/*
 * Splits one shared intent stream into five typed channels, each drained by its own coroutine, and
 * folds every result into one BusinessBookingsViewState held by a relay. The handlers run
 * independently, so a slow page load does not hold up the flag or the token registration. update
 * serialises their reductions so that none loses another's change. Each handler writes only its
 * own sub-state (flag, user info, list or feedback), and token registration only logs its failures
 * without touching the state.
 */
package io.galvito.presentation.features.business

import app.booking.list.BookingType
import app.channels.ChannelMapper
import app.mapper3.BookingInfoMapper2
import app.mapper4.ServiceLocator
import app.rx.openSubscription
import app.state.Named
import app.state.ViewState.ViewStatus
import app.ui.model.ListBookingsUiModel
import app.user.usecase.RefreshUserInfoUseCase
import booking.registration.PagedUserRepository
import com.jakewharton.rxrelay2.BehaviorRelay
import featureflags2.RemoteFeatureChecker
import io.galvito.presentation.features.business.BusinessBookingsViewState.BookingsPage
import io.galvito.remote.api.ApiServiceInteractor
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * The business bookings screen's view model: it answers the menu flag, loads the rider from the
 * server (so a registration just completed shows as such), lists the company's bookings of a tab
 * (upcoming or past) a page at a time, finds the last ride waiting for its rating and registers
 * the device's push token.
 */
class BusinessBookingsViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val refreshUserInfoUseCase: RefreshUserInfoUseCase,
    private val listBusinessBookingsUseCase: PagedUserRepository,
    private val featureChecker: RemoteFeatureChecker,
    private val apiServiceInteractor: ApiServiceInteractor
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Starts from a default state, so update's value!! always has something to reduce.
     */
    override val stateSubject: BehaviorRelay<BusinessBookingsViewState> =
        BehaviorRelay.createDefault(BusinessBookingsViewState())

    /** States are reduced one at a time, whichever intent's work finishes first. */
    @Synchronized
    private fun update(reduce: (BusinessBookingsViewState) -> BusinessBookingsViewState) {
        // Read and write happen under the same lock, so two handlers finishing together cannot
        // both reduce the same old state.
        stateSubject.accept(reduce(stateSubject.value!!))
    }

    private inline fun <reified I : Named> Observable<out Named>.each(
        crossinline handle: suspend (I) -> Unit
    ) {
        // Filters by the reified type before opening a channel; each call makes its own
        // subscription to the shared stream.
        val channel: ReceiveChannel<Named> = filter { it is I }.map { it as Named }.openSubscription()
        // One coroutine per intent type handles its intents one at a time, so a second page
        // request waits for the first.
        launch { channel.consumeEach { handle(it as I) } }
    }

    override fun bind(screenIntents: Observable<out Named>) {
        // One subscription to the screen's intents, shared: a view's clicks hold one listener.
        val intents = screenIntents.share()
        intents.each<BusinessBookingsIntent.GetFreshchatOpenFromMenuEnabledFlag> {
            val enabled = featureChecker.isRemoteEnabled()
            // Marked SUCCESS with whatever isRemoteEnabled returns.
            update { it.copy(businessFlowState = it.businessFlowState.copy(status = ViewStatus.SUCCESS, payload = enabled, errorMessage = null)) }
        }

        intents.each<BusinessBookingsIntent.GetUserInfoIntent> { intent ->
            try {
                // Refreshed from the server and mapped to the UI model before the state changes.
                val user = ServiceLocator.ApiMapper.userInfoMapper().toModel(refreshUserInfoUseCase.refreshUserInfo())
                update { it.copy(userInfoState = it.userInfoState.copy(status = ViewStatus.SUCCESS, payload = user, errorMessage = null)) }
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                // A failure keeps the last payload and sets only the status and message.
                update { it.copy(userInfoState = it.userInfoState.copy(status = ViewStatus.FAILURE, errorMessage = getErrorMessage(e))) }
            }
        }

        intents.each<BusinessBookingsIntent.ListBusinessBookingsIntent> { intent ->
            val (corporateId, type, offset) = when (intent) {
                is BusinessBookingsIntent.ListBusinessBookingsIntent.ListBusinessBookingsFirstPage ->
                    Triple(intent.corporateId, intent.state, 0)
                is BusinessBookingsIntent.ListBusinessBookingsIntent.PaginateBusinessBookings ->
                    Triple(intent.corporateId, intent.state, intent.offset)
            }
            // LOADING keeps the shown payload, so the list stays visible while a page loads.
            update { it.copy(listFlowState = it.listFlowState.copy(status = ViewStatus.LOADING, errorMessage = null)) }
            try {
                val page = ServiceLocator.ApiMapper.sectionListMapper().toModel(
                    when (type) {
                        // UPCOMING reads through loadPageAlt and PAST through loadPage, both from
                        // the same offset.
                        BookingType.UPCOMING -> listBusinessBookingsUseCase.loadPageAlt(corporateId, offset)
                        BookingType.PAST -> listBusinessBookingsUseCase.loadPage(corporateId, offset)
                    }
                )
                update { state ->
                    // A next page of the same tab adds to the bookings already shown; a first
                    // page replaces them.
                    val shown = state.listFlowState.payload?.takeIf { offset > 0 && it.type == type }
                    // E.g. with 10 past bookings shown, a PAST page at offset 10 with 10 more
                    // gives 20; the same page for UPCOMING, or any page at offset 0, gives just
                    // the new 10.
                    val bookings = shown?.page?.bookings.orEmpty() + page.bookings
                    // Count and offset come from the newest page, not from the merged list.
                    val payload = BookingsPage(type, ListBookingsUiModel(page.count, page.offset, bookings))
                    state.copy(listFlowState = state.listFlowState.copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null))
                }
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                update { it.copy(listFlowState = it.listFlowState.copy(status = ViewStatus.FAILURE, errorMessage = getErrorMessage(e))) }
            }
        }

        intents.each<BusinessBookingsIntent.CheckForUnratedBookingIntent> { intent ->
            try {
                // A null bookingInfo gives a null booking, which still counts as SUCCESS: no ride
                // awaits a rating.
                val booking = apiServiceInteractor.getLastUnratedBooking().await().bookingInfo
                    ?.let { ServiceLocator.bookingInfoMapper.toApi(BookingInfoMapper2().toDomain(it)) }
                update { it.copy(feedbackFlowState = it.feedbackFlowState.copy(status = ViewStatus.SUCCESS,
                    payload = BusinessBookingsViewState.Feedback(booking), errorMessage = null)) }
            } catch (e: Exception) {
                // A failed check changes nothing on the screen.
                logException(args = intent, throwable = e)
            }
        }

        intents.each<BusinessBookingsIntent.UpdateFcmTokenIntent> { intent ->
            try {
                // Awaited only for its error; the result is not used.
                apiServiceInteractor.registerPushNotificationToken(intent.token).await()
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
            }
        }
    }
}
