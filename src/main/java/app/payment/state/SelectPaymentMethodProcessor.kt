/*
 * Turns payment-method screen intents into a stream of view states. bind splits the incoming
 * intents by type into four channels, and each channel runs its use case and wraps the outcome, or
 * any exception, as a result. One coroutine waits on all four channels and passes each result to a
 * new reducer along with the current state. It keeps the returned state as the current one and
 * pushes it to stateSubject. The reducers call nothing on the processor except getErrorMessage, so
 * the state is held only in that loop.
 */
package app.payment.state

import app.domain.usecase.QueryTripUseCase
import app.payment.PaymentInteractor
import app.channels.ChannelMapper
import app.domain.UserRegionResolver
import app.mapper4.ServiceLocator
import app.ui.model.NewBadgeFeaturePropertiesUiModel
import app.ui.model.PaymentMethodType2 as PaymentMethodType
import app.usecases.CityQueryUseCase
import app.user.usecase.GetUserInfoFromCacheUseCase
import payments.PaymentProcessor
import io.reactivex.Observable
import io.galvito.presentation.features.booking.payment.select.SelectPaymentMethodIntent
import kotlinx.coroutines.CoroutineDispatcher
import app.rx.openSubscription
import app.state.Named
import app.model2.TripConfigItem
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.jakewharton.rxrelay2.BehaviorRelay as Subject

class SelectPaymentMethodProcessor(
    backgroundDispatcher: CoroutineDispatcher,
    private val setDefaultPaymentMethodUseCase: PaymentProcessor,
    private val tripConfigUseCase: QueryTripUseCase,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val getSelectedCountryInfoUseCase: UserRegionResolver,
    private val authorizeCardUseCase: PaymentInteractor,
    private val getCityConfigurationsCacheUseCase: CityQueryUseCase
) : ChannelMapper(backgroundDispatcher) {

    /**
     * A BehaviorRelay keeps the last state it received and replays it to each new subscriber, so a
     * late subscriber still gets the current state.
     */
    override val stateSubject = Subject.create<SelectPaymentMethodViewState>()

    /**
     * Each call opens new channel subscriptions and starts another reducing loop with its own
     * fresh state.
     */
    override fun bind(intents: Observable<out Named>) {
        // Idle is passed as this channel's starting result, and the set-default reducer maps Idle
        // to a loading state.
        val setDefaultPaymentMethodResultChannel =
            mapToResult(intents.ofType(SelectPaymentMethodIntent.SetDefaultPaymentMethodIntent::class.java)
                .openSubscription(), PaymentActionResult.SetDefaultPaymentMethodResult.Idle) { intent ->
                    intent as SelectPaymentMethodIntent.SetDefaultPaymentMethodIntent
                    try {
                        // The UI payment method is converted to its domain form first. The same
                        // domain object goes to the processor and is carried in Success, where the
                        // reducer maps it back.
                        val paymentMethod =
                            ServiceLocator.apiMapper.paymentMethodMapper()
                                .toDomain(intent.paymentMethod)
                        setDefaultPaymentMethodUseCase.processPayment(paymentMethod)
                        PaymentActionResult.SetDefaultPaymentMethodResult.Success(
                            paymentMethod
                        )
                    } catch (e: Exception) {
                        // Any exception, including one thrown by the mapper, is logged with the
                        // intent and becomes an Error result rather than leaving the channel.
                        logException(args = intent, throwable = e)
                        PaymentActionResult.SetDefaultPaymentMethodResult.Error(e)
                    }
                }

        val validPaymentMethodsResultChannel =
            mapToResult(intents.ofType(SelectPaymentMethodIntent.GetValidPaymentMethodsIntent::class.java)
                .openSubscription(), PaymentActionResult.GetValidPaymentMethodsResult.Idle) { intent ->
                    intent as SelectPaymentMethodIntent.GetValidPaymentMethodsIntent
                    try {
                        // The use case result is cast to TripConfigItem. Any other type throws
                        // ClassCastException, which the catch below turns into an Error.
                        val tripConfig = tripConfigUseCase(
                            intent.tripId,
                            ServiceLocator.apiMapper.tripTypeMapper().toRemote(
                                intent.tripType
                            ),
                            intent.pickUpStationId,
                            intent.dropoffStationId,
                            intent.searchSessionId
                        ) as TripConfigItem
                        val methods = tripConfig.paymentOptions.map {
                            ServiceLocator.apiMapper.paymentOptionMapper()
                                .toModel(it)
                        }
                        // The pay-on-bus flag comes from the region resolver, not from the trip
                        // config. The reducer later applies it to every returned method.
                        val isPayOnBusAvailable =
                            getSelectedCountryInfoUseCase.matchesRegion()
                        PaymentActionResult.GetValidPaymentMethodsResult.Success(
                            methods,
                            isPayOnBusAvailable
                        )
                    } catch (e: Exception) {
                        logException(args = intent, throwable = e)
                        PaymentActionResult.GetValidPaymentMethodsResult.Error(e)
                    }
                }

        // Unlike the other channels, this one is given no Idle result, and the add-card reducer
        // handles only Success and Error.
        val checkAddCardEnabledResultChannel =
            mapAnyToResult(intents.ofType(SelectPaymentMethodIntent.CheckAddCardEnabled::class.java)
                .openSubscription()) {
                    val payload = try {
                        // Both the cached user and that user's city are required. If either is
                        // missing, !! throws a NullPointerException, which the catch turns into an
                        // Error.
                        val user = getUserInfoFromCacheUseCase.getUserInfoFromCache()!!
                        val city =
                            getCityConfigurationsCacheUseCase.getCity(user.city.id)!!
                        val pickupPointConfig = ServiceLocator.apiMapper.cityConfigurationsMapper()
                            .toModel(city)
                        val canAddCard =
                            pickupPointConfig.supportedPaymentOptions.contains(
                                PaymentMethodType.CARD
                            )
                        // The badge is true only when the feature is enabled and its screen list
                        // contains the add-payment screen. Null options or a null screen list give
                        // false.
                        val shouldAddPaymentMethodNewBadge =
                            pickupPointConfig.features.newBadge.let {
                                if (it.isEnabled()) {
                                    it.options?.screens?.contains(
                                        NewBadgeFeaturePropertiesUiModel.NewBadgeScreensUiModel.NewBadgeScreen.PAYMENT_METHODS_ADD_PAYMENT
                                    ) ?: false
                                } else {
                                    false
                                }
                            }
                        PaymentActionResult.CheckAddCardPayload(
                            canAddCard = canAddCard,
                            shouldAddPaymentMethodNewBadge = shouldAddPaymentMethodNewBadge
                        )
                    } catch (e: Exception) {
                        // Returning from the lambda here skips the Success line below, so a failed
                        // check yields only the Error.
                        return@mapAnyToResult PaymentActionResult.CheckAddCardResult.Error(e)
                    }
                    PaymentActionResult.CheckAddCardResult.Success(payload)
                }

        val authorizeCardResultChannel =
            mapToResult(intents.ofType(SelectPaymentMethodIntent.AuthorizeCardIntent::class.java)
                .openSubscription(), PaymentActionResult.PaymentUrlResult.Idle) { intent ->
                    intent as SelectPaymentMethodIntent.AuthorizeCardIntent
                    try {
                        // Only the paymentUrl of the interactor's result is kept.
                        val result = authorizeCardUseCase.fetchPayment(intent.cardId)
                        PaymentActionResult.PaymentUrlResult.Success(result.paymentUrl)
                    } catch (e: Exception) {
                        PaymentActionResult.PaymentUrlResult.Error(e)
                    }
                }

        launch {
            // The state starts from a default view state and is held only in this coroutine.
            var state = SelectPaymentMethodViewState()
            // Reduce each incoming result into the view state and publish it
            while (isActive) {
                // select suspends until any channel has a result and runs only that clause. If
                // several channels are ready at once, the earlier clause is favored.
                state = select {
                    // Each result is cast to its reducer's type and given to a new reducer built
                    // from the current state. The state the reducer returns becomes the value of
                    // select.
                    setDefaultPaymentMethodResultChannel.onReceive { result ->
                        SetDefaultResultReducer(
                            state,
                            this@SelectPaymentMethodProcessor
                        ).invokeSetDefaultResult(result as PaymentActionResult.SetDefaultPaymentMethodResult)
                    }
                    validPaymentMethodsResultChannel.onReceive { result ->
                        ValidMethodsResultReducer(
                            state,
                            this@SelectPaymentMethodProcessor
                        ).invokeValidMethodsResult(result as PaymentActionResult.GetValidPaymentMethodsResult)
                    }
                    checkAddCardEnabledResultChannel.onReceive { result ->
                        AddCardResultReducer(
                            state,
                            this@SelectPaymentMethodProcessor
                        ).invokeAddCardResult(result as PaymentActionResult.CheckAddCardResult)
                    }
                    authorizeCardResultChannel.onReceive { result ->
                        AuthorizeCardResultReducer(
                            state,
                            this@SelectPaymentMethodProcessor
                        ).invokeAuthorizeResult(result as PaymentActionResult.PaymentUrlResult)
                    }
                }
                // A state is published after every received result, even when nothing in it
                // changed.
                stateSubject.accept(state)
            }
        }
    }
}
