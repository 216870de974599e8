/*
 * Turns a stream of add-payment intents into a stream of view states pushed to a relay. bind
 * splits the intents by type. Each initial intent becomes one InitialResult built from cached
 * user, city and region lookups. Each add-card intent becomes a Loading result, then the outcome
 * of a fixed chain of date and card validation and four use-case calls. Both result channels are
 * buffered producers built by the two private mapping extensions. One coroutine selects from them,
 * folds each result into the previous AddPaymentViewState and publishes every new state, so no
 * state is published before bind has been called.
 */
package app.payment.addpayment

import com.jakewharton.rxrelay2.BehaviorRelay as b_2
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.payment.usecases.AddCardUseCase
import app.payment.usecases.CardPaymentUseCase
import app.payment.usecases.CardValidator
import app.payment.usecases.FetchSavedCardsUseCase
import app.payment.usecases.SaveCardUseCase
import app.payment.usecases.SupportedRegionChecker
import app.ui.model.CardBrandModel
import app.ui.model.PaymentMethodType2 as PaymentMethodType
import app.ui.model.PaymentMethodUiModel
import app.user.usecase.GetUserInfoFromCacheUseCase
import app.usecases.CityQueryUseCase
import io.reactivex.Observable
import io.galvito.presentation.features.booking.payment.add.AddPaymentIntent
import io.galvito.remote.api.models.responses.CardSubtypeRemote
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import app.state.Named
import app.state.Outcome
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.selects.select

/**
 * The use cases are read only inside bind, and the dispatcher is handed straight to ChannelMapper.
 */
class AddPaymentViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val paymentConfigUseCase: FetchSavedCardsUseCase,
    private val tokenizeCardUseCase: SaveCardUseCase,
    private val authTransactionUseCase: AddCardUseCase,
    private val addCardUseCase: CardPaymentUseCase,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val getCityConfigurationsCacheUseCase: CityQueryUseCase,
    private val isDocumentIdRequiredUseCase: SupportedRegionChecker,
    private val validateCardNumberUseCase: CardValidator
) : ChannelMapper(
    backgroundDispatcher
) {

    /**
     * Keeps the latest published state and replays it to each new subscriber; it starts empty, so
     * subscribers get nothing until the fold loop in bind emits.
     */
    val state: b_2<AddPaymentViewState> = b_2.create()

    override val stateSubject get() = state

    override fun bind(intents: Observable<out Named>) {
        val initialIntents = intents.ofType(AddPaymentIntent.InitialIntent::class.java)
        val initialEvents =
            initialIntents.openSubscription().mapAnyToResult {
                // Stays false unless every link of the chain below is present: a missing cached
                // user, city, city id or city data, or any thrown exception, yields
                // InitialResult(false).
                var result = false
                try {
                    getUserInfoFromCacheUseCase
                        .getUserInfoFromCache()
                        ?.city
                        ?.id
                        ?.let { city ->
                            getCityConfigurationsCacheUseCase
                                .getCity(city)
                                ?.let { cityData ->
                                    result =
                                        isDocumentIdRequiredUseCase
                                            .isSupportedRegion(cityData.selectedCountryInfoItem.id)
                                }
                        }
                } catch (e: Exception) {
                    // The exception is logged and swallowed so the intent still yields a result
                    // rather than failing the producer coroutine.
                    logError(intent = it, throwable = e)
                }
                InitialResult(result)
            }

        val addCardIntents = intents.ofType(AddPaymentIntent.AddCardIntent::class.java)
        val addCardEvents =
            addCardIntents.openSubscription().mapToResult<AddPaymentIntent.AddCardIntent, CardPaymentResult>(CardPaymentResult.Loading) { addCardIntent ->
                val date = addCardIntent.expiryDate

                // The expiry date is entered as four digits: month then year.
                var month = ""
                var year = ""
                var dateValid = false
                // Example: "0827" gives month "08" and year "27" to the validator; any other
                // length skips validation and leaves dateValid false, so the request ends as Idle.
                if (date.length == 4) {
                    month = date.substring(0, 2)
                    year = date.substring(2, 4)
                    dateValid =
                        validateCardNumberUseCase.isCardValid(
                            pan = addCardIntent.cardNumber,
                            expiryMonth = month,
                            expiryYear = year,
                            cvv = addCardIntent.cvc
                        )
                }
                // Idle is folded into a success state with an Empty payload, so a bad date or card
                // shows as no result rather than as an error.
                if (dateValid.not()) {
                    return@mapToResult CardPaymentResult.Idle
                }

                // Its result supplies registrationEmail, paymentToken and orderId to the later
                // calls; only a failure here yields the generic Error result, which the fold loop
                // turns into an error message.
                val paymentConfig = try {
                    paymentConfigUseCase.invoke()

                } catch (e: Exception) {
                    logError(intent = addCardIntent, throwable = e)
                    return@mapToResult CardPaymentResult.Error(e)
                }

                // The steps run strictly in order and each returns early on failure, so no later
                // call runs after an earlier one fails; the transaction is kept for its
                // cardMaskedPanData, which the last step uses.
                val authResult = try {
                    val transaction = authTransactionUseCase.invoke(
                        addCardIntent.cardNumber,
                        addCardIntent.cardHolder,
                        month,
                        year,
                        addCardIntent.cvc,
                        paymentConfig.registrationEmail,
                        paymentConfig.paymentToken,
                        paymentConfig.orderId,
                        addCardIntent.documentId
                    )
                    // A transaction that returns without throwing but reports no success becomes
                    // InvalidCardDetails carrying the mapped failure model, while a thrown
                    // exception becomes the server-error result.
                    if (transaction.success.not()) {
                        return@mapToResult CardPaymentResult.InvalidCardDetails(
                            failure = ServiceLocator.ApiMapper.bankSettingsMapper.toModel(transaction)
                        )
                    }
                    transaction
                } catch (e: Exception) {
                    // Exceptions here and in the two later steps are not logged, unlike in the
                    // payment-config step.
                    return@mapToResult CardPaymentResult.PaymobServerError(e)
                }

                val tokenizedCard = try {
                    tokenizeCardUseCase.invoke(
                        addCardIntent.cardNumber,
                        addCardIntent.documentId,
                        addCardIntent.cardHolder,
                        month,
                        year,
                        paymentConfig.orderId,
                        paymentConfig.paymentToken
                    )
                } catch (e: Exception) {
                    return@mapToResult CardPaymentResult.PaymobServerError(e)
                }

                try {
                    val addedCard = addCardUseCase.invoke(
                        tokenizedCard.id,
                        tokenizedCard.token,
                        tokenizedCard.maskedPan,
                        authResult.cardMaskedPanData,
                        tokenizedCard.merchantId,
                        tokenizedCard.cardSubtype
                    )

                    // As an expression without else, this when must cover every CardSubtypeRemote
                    // value to compile; the three shown map one to one onto CardBrandModel.
                    val cardUiBrand =
                        when (addedCard.cardSubtype) {
                            CardSubtypeRemote.VISA -> CardBrandModel.VISA
                            CardSubtypeRemote.MASTERCARD -> CardBrandModel.MASTERCARD
                            CardSubtypeRemote.OTHER -> CardBrandModel.OTHER
                        }
                    // The newly added card is always marked as default and authorized.
                    val card = PaymentMethodUiModel(
                        cardId = addedCard.cardId,
                        type = PaymentMethodType.CARD,
                        cardType = cardUiBrand,
                        cardMaskedNumber = addedCard.maskedPan,
                        isDefault = true,
                        isAuthorized = true,
                        null,
                        null
                    )
                    CardPaymentResult.Success(card)
                } catch (e: Exception) {
                    CardPaymentResult.PaymobServerError(e)
                }
            }

        // model holds the last published state; each turn waits for the first ready result on
        // either channel and builds the next state from it.
        launch {
            var model = AddPaymentViewState()
            while (isActive) {
                // select prefers its first clause, so when both channels have a value waiting, the
                // initial result is taken first.
                select<AddPaymentViewState> {
                    initialEvents.onReceive { value ->
                        model.copy(
                            initialState = model.initialState.markSuccess(
                                isCardFetchingEnabled = value.isDocumentIdRequired
                            )
                        )
                    }
                    // Each add-card request yields at least two events here: Loading first, then
                    // its outcome.
                    addCardEvents.onReceive { event ->
                        when (event) {
                            is CardPaymentResult.Error -> model
                                .copy(
                                    addCardViewState = model.addCardViewState.withFailure(
                                        message = getErrorMessage(event.throwable)
                                    )
                                )
                            is CardPaymentResult.Success -> model
                                .copy(
                                    addCardViewState = model.addCardViewState.withSuccess(
                                        payload = CardValidationResult.ValidCard(
                                            card = event.card
                                        )
                                    )
                                )
                            // Idle, server errors and invalid details all keep SUCCESS status and
                            // differ only by payload; only Error sets FAILURE with a message.
                            CardPaymentResult.Idle -> model.copy(
                                addCardViewState = model.addCardViewState.withSuccess(
                                    payload = CardValidationResult.Empty
                                )
                            )
                            CardPaymentResult.Loading -> model.copy(
                                addCardViewState = model.addCardViewState.withLoading()
                            )
                            is CardPaymentResult.PaymobServerError -> model.copy(
                                addCardViewState = model.addCardViewState.withSuccess(
                                    payload = CardValidationResult.Reset
                                )
                            )
                            is CardPaymentResult.InvalidCardDetails -> model.copy(
                                addCardViewState = model.addCardViewState.withSuccess(
                                    payload = CardValidationResult.InvalidCardDetails(
                                        payLoad = event.failure
                                    )
                                )
                            )
                        }
                    }

                }.also {
                    // model is reassigned before publishing so the next turn copies from the state
                    // just sent.
                    model = it
                    state.accept(model)
                }
            }
        }
    }

    /**
     * Passes the intent that caused the failure to logException as its args, together with the
     * throwable.
     */
    private fun logError(intent: Named, throwable: Throwable) = logException(args = intent, throwable = throwable)

    /** [inProgress] as soon as an intent comes, then its result. */
    @JvmName("mapIntentsToResult")
    private fun <T : Any, R : Outcome> ReceiveChannel<T>.mapToResult(inProgress: R?, mapper: suspend (T) -> R): ReceiveChannel<R> =
        produce(capacity = Channel.UNLIMITED) {
            consumeEach {
                // inProgress is sent before mapper starts, so Loading covers the whole chain; a
                // null inProgress emits only the result, and the isActive checks drop sends once
                // the producer is cancelled.
                inProgress?.let { if (isActive) send(it) }
                if (isActive) send(mapper(it))
            }
        }

    /**
     * Works like mapToResult without a progress value: exactly one InitialResult per intent, in
     * arrival order.
     */
    @JvmName("mapIntentsToInitialResult")
    private fun <T : Any> ReceiveChannel<T>.mapAnyToResult(mapper: suspend (T) -> InitialResult): ReceiveChannel<InitialResult> =
        produce(capacity = Channel.UNLIMITED) {
            consumeEach { if (isActive) send(mapper(it)) }
        }
}
