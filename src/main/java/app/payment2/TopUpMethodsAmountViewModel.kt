package app.payment2

import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.payment2.TopUpResult.AmountResult.AmountEmpty
import app.payment2.TopUpResult.AmountResult.AmountError
import app.payment2.TopUpResult.AmountResult.AmountPayload.AmountFailure
import app.payment2.TopUpResult.AmountResult.AmountPayload.AmountUnknown
import app.payment2.TopUpResult.AmountResult.AmountSuccess
import app.user.usecase2.DeleteUserUseCase
import app.user.usecase2.FetchUserUseCase
import app.user.usecase2.UpdateUserUseCase
import io.galvito.presentation.features.booking.payment.recharge.TopUpMethodsAmountIntent
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

/**
 * Turns top-up intents into one merged view state: loading the amounts offered for a method, and
 * adding an amount by card or M-Pesa.
 */
class TopUpMethodsAmountViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getTopUpMethodsAmountUseCase: FetchUserUseCase,
    private val addTopUpMethodAmountUsingCardUseCase: UpdateUserUseCase,
    private val addTopUpMethodAmountUsingMpesaUseCase: DeleteUserUseCase

) : ChannelMapper<TopUpMethodsAmountIntent, TopUpMethodsAmountViewState>(backgroundDispatcher) {

    /**
     * Holds the latest state emitted by the reducer loop; observers read it through getStateRelay.
     */
    private val stateRelay: K5.b_2<TopUpMethodsAmountViewState> = K5.b_2.J()

    override fun processIntents(intents: e6.n_2<TopUpMethodsAmountIntent>) {
        val getTopUpMethodsAmount =
            intents.z(TopUpMethodsAmountIntent.GetTopUpMethodsAmountIntent::class.java).openSubscription()
        // Each channel emits EMPTY first, which the reducer maps to a loading state before the
        // real result arrives.
        val getTopUpsMethodsActionsChannel = getTopUpMethodsAmount.mapToResult(TopUpResult.MethodsResult.MethodsEmpty.EMPTY) { intent ->
            try {
                // Any exception from the lookup or mapping becomes MethodsError, so the reducer
                // loop keeps running.
                getTopUpMethodsAmountUseCase(
                    ServiceLocator.apiMapper.savedPaymentTypeMapper().map(intent.topUpMethod)
                ).let { result ->
                    TopUpResult.MethodsResult.MethodsSuccess(result.map {
                        ServiceLocator.apiMapper.priceItemMapper().toPresentationModel(it)
                    })
                }
            } catch (e: Exception) {
                TopUpResult.MethodsResult.MethodsError(e)
            }

        }

        val addPaymentMethodsAmount =
            intents.z(TopUpMethodsAmountIntent.AddTopUpMethodsAmount::class.java).openSubscription()
        val addPaymentMethodsAmountActionsChannel = addPaymentMethodsAmount.mapToResult(TopUpResult.AmountResult.AmountEmpty.EMPTY) { intent ->
            try {
                // Card top-ups send the card id; M-Pesa top-ups send the phone number as a string.
                // Both send the amount converted to its domain model.
                when (intent.data) {
                    is TopUpMethodsAmountIntent.PaymentMethodData.CardData ->
                        addTopUpMethodAmountUsingCardUseCase(
                            intent.data.cardId, ServiceLocator.apiMapper.priceItemMapper().toDomainModel(intent.amount)
                        )
                    is TopUpMethodsAmountIntent.PaymentMethodData.MpesaData ->
                        addTopUpMethodAmountUsingMpesaUseCase(
                            intent.data.phoneNumber.toString(), ServiceLocator.apiMapper.priceItemMapper().toDomainModel(intent.amount)
                        )
                }.run {
                    // A RequestResult.Error still yields AmountSuccess, carrying an AmountFailure
                    // payload, so the UI shows the server's title, message and code rather than a
                    // generic failure.
                    when (val requestResult = this) {
                        is RequestResult.Success -> TopUpResult.AmountResult.AmountSuccess(AmountUnknown.EMPTY)
                        is RequestResult.Error -> {
                            // The cast assumes the error is an ApiErrorException; any other
                            // exception type throws here and is caught below as AmountError.
                            requestResult.exception.let { exception ->
                                TopUpResult.AmountResult.AmountSuccess(
                                    AmountFailure(
                                        (exception as ResponseError.ApiErrorException).title,
                                        exception.message,
                                        exception.errorCode
                                    )
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Only the add-amount path logs; the methods lookup reports errors through state
                // alone.
                logError(intent = intent, throwable = e)
                TopUpResult.AmountResult.AmountError(e)
            }
        }

        // A single loop owns the state, so each result is applied to the latest copy and updates
        // never interleave.
        launch {
            var state = TopUpMethodsAmountViewState()
            while (isActive) {
                // Whichever channel has a result first is taken, so a lookup and an add can
                // progress independently without one blocking the other.
                state = select<TopUpMethodsAmountViewState> {
                    getTopUpsMethodsActionsChannel.onReceive { result ->
                        when (result) {
                            TopUpResult.MethodsResult.MethodsEmpty.EMPTY -> state.copy(
                                getTopUpMethodsAmount = state.getTopUpMethodsAmount.setLoading()
                            )
                            is TopUpResult.MethodsResult.MethodsSuccess -> state.copy(
                                getTopUpMethodsAmount = state.getTopUpMethodsAmount.setSuccess(
                                    result.items
                                )
                            )
                            is TopUpResult.MethodsResult.MethodsError -> state.copy(
                                getTopUpMethodsAmount = state.getTopUpMethodsAmount.setFailure(
                                    getErrorMessage(result.throwable)
                                )
                            )
                        }
                    }
                    // Both AmountFailure and AmountUnknown are stored with setSuccess; only a
                    // thrown exception reaches setFailure. The UiError value tells the two
                    // outcomes apart.
                    addPaymentMethodsAmountActionsChannel.onReceive { result ->
                        when (result) {
                            is AmountEmpty ->
                                state.copy(
                                    addTopUpMethodsAmount = state.addTopUpMethodsAmount.setLoading()
                                )
                            is AmountSuccess -> when (result.payload) {
                                is AmountFailure ->
                                    state.copy(
                                        addTopUpMethodsAmount = state.addTopUpMethodsAmount.setSuccess(
                                            UiError.ErrorDetails.GenericError(
                                                result.payload.title, result.payload.message, result.payload.errorCode
                                            )
                                        )
                                    )
                                AmountUnknown.EMPTY ->
                                    state.copy(
                                        addTopUpMethodsAmount = state.addTopUpMethodsAmount.setSuccess(
                                            UiError.NoError.EMPTY
                                        )
                                    )
                            }
                            is AmountError ->
                                state.copy(
                                    addTopUpMethodsAmount = state.addTopUpMethodsAmount.setFailure(
                                        getErrorMessage(result.throwable)
                                    )
                                )
                        }
                    }
                }
                // Every reduced result is pushed, including the loading step, so the UI sees each
                // transition.
                getStateRelay().accept(state)
            }
        }
    }

    /**
     * accepts [TopUpMethodsAmountViewState] producer
     */
    override fun getStateRelay(): K5.b_2<TopUpMethodsAmountViewState> = stateRelay

}
