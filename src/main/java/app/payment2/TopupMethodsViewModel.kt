package app.payment2

import K5.b_2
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
import io.reactivex.Observable
import io.galvito.presentation.features.booking.payment.recharge.TopupMethodsIntent
import io.galvito.remote.api.RequestResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

class TopupMethodsViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getWalletTopupMethodsUseCase: GetWalletTopupMethodsUseCase,
    private val minoVioPaymentMethodsUseCase: MinoVioPaymentMethodsUseCase,
    private val authorizeCardUseCase: PaymentInteractor,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase
) : ChannelMapper<TopupMethodsIntent, TopupMethodsViewState>(backgroundDispatcher) {

    private val intentSubject: b_2<TopupMethodsViewState> = b_2.J()
    override fun getStates(): b_2<TopupMethodsViewState> = intentSubject

    override fun handleIntents(intents: Observable<TopupMethodsIntent>) {

        val walletTopupIntent = intents.ofType(TopupMethodsIntent.GetWalletTopupMethodsIntent::class.java)
        val walletTopupChannel = walletTopupIntent.openSubscription()
            .mapToResult(WalletTopupIdle) {
                val userInfo = getUserInfoFromCacheUseCase.getUserInfoFromCache()
                // Missing cached user info counts as "no card" rather than an error.
                val userHasCard = userInfo?.hasCreditCard ?: false
                // Any failure in loading or mapping the methods becomes WalletTopupError. It does
                // not propagate out of the mapping block.
                try {
                    val walletTopupMethods = ServiceLocator.walletTopupMethodsMapper()
                        .toPresentation(getWalletTopupMethodsUseCase())
                    WalletTopupSuccess(
                        walletTopupMethods = walletTopupMethods,
                        userHasCard = userHasCard
                    )
                } catch (e: Exception) {
                    WalletTopupError(e)
                }
            }

        val authorizeCardIntent = intents.ofType(TopupMethodsIntent.AuthorizeCardIntent::class.java)
        val authorizeCardChannel = authorizeCardIntent.openSubscription()
            .mapToResult(PaymentUrlIdle) {
                try {
                    // The card id comes from the intent itself. A failed fetch becomes
                    // PaymentUrlError.
                    val paymentUrl = authorizeCardUseCase.fetchPayment(it.cardId).paymentUrl
                    PaymentUrlSuccess(paymentUrl)
                } catch (e: Exception) {
                    PaymentUrlError(e)
                }
            }

        val getMinoVioPaymentMethodsIntent =
            intents.ofType(TopupMethodsIntent.GetMinoVioPaymentMethodsIntent::class.java)
        val getMinoVioPaymentMethodsChannel = getMinoVioPaymentMethodsIntent.openSubscription()
            .mapToResult(MethodsIdle) {
                val summaryRequest = ServiceLocator.minoVioRequestMapper().toDomain(it.minoVioRequest)
                // callSafely reports failure as RequestResult.Error, so this block needs no
                // try/catch. The when covers both result kinds.
                minoVioPaymentMethodsUseCase.callSafely(MinoVioPaymentMethodsUseCase.Request(summaryRequest)).let {
                    when (it) {
                        is RequestResult.Success -> MethodsSuccess(it.data)
                        is RequestResult.Error -> MethodsError(it.exception)
                    }
                }
            }

        // Runs until the surrounding scope is cancelled. Cancellation also ends a suspended
        // select, so the loop needs no other exit.
        launch {
            // The last published state. Each reducer copies only its own slice from it, so the
            // other two slices keep their latest values.
            var firstState = TopupMethodsViewState()
            // Reduce whichever result arrives first into the next state and publish it
            while (isActive) {
                // Takes whichever channel has a result ready. If several are ready at once, select
                // prefers the clause listed first.
                val second = select<TopupMethodsViewState> {
                    walletTopupChannel.onReceive {
                        // The reducer is chosen by result type: WalletTopupState results go to
                        // AuthorizeCardResultReducer.
                        AuthorizeCardResultReducer(firstState, this@TopupMethodsViewModel).invoke(it)
                    }
                    getMinoVioPaymentMethodsChannel.onReceive {
                        MinoVioPaymentResultReducer(firstState, this@TopupMethodsViewModel).invoke(
                            it
                        )
                    }
                    // PaymentUrlState results go to WalletTopupResultReducer.
                    authorizeCardChannel.onReceive {
                        WalletTopupResultReducer(firstState, this@TopupMethodsViewModel).invoke(
                            it
                        )
                    }
                }
                // The state is published before it becomes the base for the next result. Every
                // emitted state is therefore one a reducer built from the previous one.
                getStates().accept(second)
                firstState = second
            }
        }
    }
}
