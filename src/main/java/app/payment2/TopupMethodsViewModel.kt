/*
 * Turns three kinds of top-up intents into one stream of TopupMethodsViewState. bind filters the
 * incoming intents by type, opens each filtered stream as a channel and passes it to mapToResult
 * with an idle value and a block. Each block runs the matching use case and wraps the outcome in a
 * PaymentState result. A single coroutine then loops: select takes a result from whichever channel
 * is ready, a reducer built around the last state reduces it, and the new state is published
 * through stateSubject. Only that loop holds the current state, so each reducer sees earlier
 * results only through it.
 */
package app.payment2

import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay as b_2
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.payment.PaymentInteractor
import app.payment2.PaymentState.MethodsState.Error as MethodsError
import app.payment2.PaymentState.MethodsState.MethodsIdle
import app.payment2.PaymentState.MethodsState.Success as MethodsSuccess
import app.payment2.PaymentState.PaymentUrlState.Error as PaymentUrlError
import app.payment2.PaymentState.PaymentUrlState.PaymentUrlIdle
import app.payment2.PaymentState.PaymentUrlState.Success as PaymentUrlSuccess
import app.payment2.PaymentState.WalletTopupState.Error as WalletTopupError
import app.payment2.PaymentState.WalletTopupState.WalletTopupIdle
import app.payment2.PaymentState.WalletTopupState.Success as WalletTopupSuccess
import app.minovio.MinoVioPaymentMethodsUseCase
import app.user.usecase.GetUserInfoFromCacheUseCase
import app.wallet.GetWalletTopupMethodsUseCase
import app.model2.WalletTopupMethodsItem
import io.reactivex.Observable
import io.galvito.presentation.features.booking.payment.recharge.TopupMethodsIntent
import io.galvito.remote.api.RequestResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class TopupMethodsViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getWalletTopupMethodsUseCase: GetWalletTopupMethodsUseCase,
    private val minoVioPaymentMethodsUseCase: MinoVioPaymentMethodsUseCase,
    private val authorizeCardUseCase: PaymentInteractor,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase
) : ChannelMapper(backgroundDispatcher) {

    /**
     * The BehaviorRelay keeps the latest state and replays it to each new subscriber. In this
     * class it is written only at the end of each pass of the reducing loop.
     */
    override val stateSubject: b_2<TopupMethodsViewState> = b_2.create()

    override fun bind(intents: Observable<out Named>) {

        val walletTopupIntent = intents.ofType(TopupMethodsIntent.GetWalletTopupMethodsIntent::class.java)
        // The block runs for each GetWalletTopupMethodsIntent. The card flag comes from the cache,
        // while the method list is fetched and mapped to domain inside the try, so a failure in
        // either the fetch or the mapping becomes WalletTopupError.
        val walletTopupChannel = mapToResult(walletTopupIntent.openSubscription(), WalletTopupIdle) {
                val userInfo = getUserInfoFromCacheUseCase.getUserInfoFromCache()
                // With no cached user, userInfo is null and userHasCard becomes false.
                val userHasCard = userInfo?.hasCreditCard ?: false
                try {
                    val walletTopupMethods = ServiceLocator.walletTopupMethodsMapper()
                        .toDomain(getWalletTopupMethodsUseCase())
                    WalletTopupSuccess(
                        walletTopupMethods = walletTopupMethods,
                        userHasCard = userHasCard
                    )
                } catch (e: Exception) {
                    WalletTopupError(e)
                }
            }

        val authorizeCardIntent = intents.ofType(TopupMethodsIntent.AuthorizeCardIntent::class.java)
        // The cast below cannot fail, because ofType above lets only AuthorizeCardIntent through.
        val authorizeCardChannel = mapToResult(authorizeCardIntent.openSubscription(), PaymentUrlIdle) {
                try {
                    val paymentUrl = authorizeCardUseCase.fetchPayment((it as TopupMethodsIntent.AuthorizeCardIntent).cardId).paymentUrl
                    // The URL is passed on as it is; WalletTopupResultReducer later stores a null
                    // URL as an empty string.
                    PaymentUrlSuccess(paymentUrl)
                } catch (e: Exception) {
                    PaymentUrlError(e)
                }
            }

        val getMinoVioPaymentMethodsIntent =
            intents.ofType(TopupMethodsIntent.GetMinoVioPaymentMethodsIntent::class.java)
        val getMinoVioPaymentMethodsChannel = mapToResult(getMinoVioPaymentMethodsIntent.openSubscription(), MethodsIdle) {
                // The domain request is mapped to a DTO before the call. Unlike the other two
                // blocks, failures here arrive as RequestResult.Error instead of through a catch.
                val summaryRequest = ServiceLocator.routeMapper5.toDto((it as TopupMethodsIntent.GetMinoVioPaymentMethodsIntent).minoVioRequest)
                minoVioPaymentMethodsUseCase.callSafely(MinoVioPaymentMethodsUseCase.Request(summaryRequest)).let {
                    // Success data is cast to WalletTopupMethodsItem and stays unmapped until
                    // MinoVioPaymentResultReducer converts it.
                    when (it) {
                        is RequestResult.Success<*> -> MethodsSuccess(it.data as WalletTopupMethodsItem)
                        is RequestResult.Error -> MethodsError(it.exception)
                    }
                }
            }

        launch {
            // The running state is carried through the loop and starts with every slice at its
            // default.
            var firstState = TopupMethodsViewState()
            // Reduce whichever result arrives first into the next state and publish it
            while (isActive) {
                // select suspends until one channel has a value and returns the state built by
                // that channel's reducer. When several channels are ready at once, select prefers
                // the clause listed first, so wallet top-up results win ties.
                val second = select<TopupMethodsViewState> {
                    walletTopupChannel.onReceive {
                        // Wallet top-up results update the getTopupMethods slice.
                        AuthorizeCardResultReducer(firstState, this@TopupMethodsViewModel).invoke(it as PaymentState.WalletTopupState)
                    }
                    getMinoVioPaymentMethodsChannel.onReceive {
                        // MinoVio results update the minoVioPaymentMethods slice.
                        MinoVioPaymentResultReducer(firstState, this@TopupMethodsViewModel).invoke(
                            it as PaymentState.MethodsState
                        )
                    }
                    authorizeCardChannel.onReceive {
                        // Card authorization results update the authorizeCardIntent slice.
                        WalletTopupResultReducer(firstState, this@TopupMethodsViewModel).invoke(
                            it as PaymentState.PaymentUrlState
                        )
                    }
                }
                // Publishing and then reassigning firstState makes the next reducer build on this
                // state; without the reassignment, each result would reset the other two slices to
                // their defaults.
                stateSubject.accept(second)
                firstState = second
            }
        }
    }
}
