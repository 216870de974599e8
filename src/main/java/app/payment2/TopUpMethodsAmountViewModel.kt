/*
 * Turns two kinds of intent into view state: fetching the amounts for a top-up method, and adding
 * an amount by card or by phone number. bind filters each intent type out of the incoming stream
 * into a channel. mapToResult maps each channel to result objects. One coroutine then selects from
 * both result channels and folds each result into a single local state, which it pushes to
 * stateSubject after every step. Only that coroutine writes the state, so the fetch half and the
 * add half change one at a time.
 */
package app.payment2

import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.payment2.TopUpResult.AmountResult.AmountEmpty
import app.payment2.TopUpResult.AmountResult.Error as AmountError
import app.payment2.TopUpResult.AmountResult.AmountOutcome.Failure as AmountFailure
import app.payment2.TopUpResult.AmountResult.AmountOutcome.AmountUnknown
import app.payment2.TopUpResult.AmountResult.Success as AmountSuccess
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import app.user.usecase2.DeleteUserUseCase
import app.user.usecase2.FetchUserUseCase
import app.user.usecase2.UpdateUserUseCase
import io.galvito.presentation.features.booking.payment.recharge.TopUpMethodsAmountIntent
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class TopUpMethodsAmountViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getTopUpMethodsAmountUseCase: FetchUserUseCase,
    private val addTopUpMethodAmountUsingCardUseCase: UpdateUserUseCase,
    private val addTopUpMethodAmountUsingMpesaUseCase: DeleteUserUseCase

) : ChannelMapper(backgroundDispatcher) {

    /**
     * Keeps the latest state for subscribers that arrive late; bind publishes state only through
     * this relay.
     */
    override val stateSubject: BehaviorRelay<TopUpMethodsAmountViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        // ofType passes on only fetch intents, and openSubscription exposes them as a channel for
        // mapToResult to read.
        val getTopUpMethodsAmount =
            intents.ofType(TopUpMethodsAmountIntent.GetTopUpMethodsAmountIntent::class.java).openSubscription()
        // MethodsEmpty is the empty result given to mapToResult; when the select loop receives it,
        // the fetch sub-state is set to loading.
        val getTopUpsMethodsActionsChannel = mapToResult(getTopUpMethodsAmount, TopUpResult.MethodsResult.MethodsEmpty) { intent ->
            try {
                // The intent's topUpMethod is converted to its DTO before the call, and each
                // returned item is converted back to a model for the Success result.
                getTopUpMethodsAmountUseCase.fetchUser(
                    ServiceLocator.apiMapper.savedPaymentTypeMapper().toDto((intent as TopUpMethodsAmountIntent.GetTopUpMethodsAmountIntent).topUpMethod)
                ).let { result ->
                    TopUpResult.MethodsResult.Success(result.map {
                        ServiceLocator.apiMapper.priceItemMapper().toModel(it)
                    })
                }
            } catch (e: Exception) {
                // Any exception, including one thrown by a mapper, becomes an Error result rather
                // than escaping the mapping block.
                TopUpResult.MethodsResult.Error(e)
            }

        }

        val addPaymentMethodsAmount =
            intents.ofType(TopUpMethodsAmountIntent.AddTopUpMethodsAmount::class.java).openSubscription()
        // AmountEmpty is the empty result for this channel; in the loop it sets the add sub-state
        // to loading.
        val addPaymentMethodsAmountActionsChannel = mapToResult(addPaymentMethodsAmount, AmountEmpty) { named ->
            val intent = named as TopUpMethodsAmountIntent.AddTopUpMethodsAmount
            try {
                // The when is an expression over the two payment data types, and both branches
                // return the request result that run inspects below.
                when (intent.data) {
                    is TopUpMethodsAmountIntent.PaymentMethodData.CardData ->
                        addTopUpMethodAmountUsingCardUseCase.updateUser(
                            intent.data.cardId, ServiceLocator.apiMapper.priceItemMapper().toDto(intent.amount)
                        )
                    is TopUpMethodsAmountIntent.PaymentMethodData.MpesaData ->
                        addTopUpMethodAmountUsingMpesaUseCase.deleteUser(
                            intent.data.phoneNumber.toString(), ServiceLocator.apiMapper.priceItemMapper().toDto(intent.amount)
                        )
                }.run {
                    // An API error is still wrapped in AmountSuccess, with its title, message and
                    // error code carried as the payload. The exception is cast to
                    // ApiErrorException, so any other exception type throws here and is caught
                    // below as AmountError.
                    when (val requestResult = this) {
                        is RequestResult.Success -> AmountSuccess(AmountUnknown)
                        is RequestResult.Error -> {
                            requestResult.exception.let { exception ->
                                AmountSuccess(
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
                // Only the add path logs the failing intent before turning the exception into an
                // error result.
                logException(args = intent, throwable = e)
                AmountError(e)
            }
        }

        // The state is kept in a local variable, so each branch builds on the state emitted last.
        // The loop runs until the coroutine is no longer active.
        launch {
            var state = TopUpMethodsAmountViewState()
            while (isActive) {
                // Each iteration handles exactly one result, from whichever channel has one ready.
                state = select<TopUpMethodsAmountViewState> {
                    getTopUpsMethodsActionsChannel.onReceive { outcome ->
                        when (val result = outcome as TopUpResult.MethodsResult) {
                            TopUpResult.MethodsResult.MethodsEmpty -> state.copy(
                                getTopUpMethodsAmount = state.getTopUpMethodsAmount.setLoading()
                            )
                            is TopUpResult.MethodsResult.Success -> state.copy(
                                getTopUpMethodsAmount = state.getTopUpMethodsAmount.setSuccess(
                                    result.getTopUpMethodsItem
                                )
                            )
                            is TopUpResult.MethodsResult.Error -> state.copy(
                                getTopUpMethodsAmount = state.getTopUpMethodsAmount.setFailure(
                                    getErrorMessage(result.throwable)
                                )
                            )
                        }
                    }
                    // For example, a card top-up the server rejects arrives as
                    // AmountSuccess(AmountFailure) and ends as setSuccess(GenericError). A thrown
                    // exception ends as setFailure with its message.
                    addPaymentMethodsAmountActionsChannel.onReceive { outcome ->
                        when (val result = outcome as TopUpResult.AmountResult) {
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
                                // AmountUnknown comes only from RequestResult.Success, so NoError
                                // marks a request the server accepted.
                                AmountUnknown ->
                                    state.copy(
                                        addTopUpMethodsAmount = state.addTopUpMethodsAmount.setSuccess(
                                            UiError.NoError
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
                // Every received result, including the empty ones, emits a complete new state.
                stateSubject.accept(state)
            }
        }
    }

}
