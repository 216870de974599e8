package app.payment.state

import app.domain.usecase.QueryTripUseCase
import app.payment.PaymentInteractor
import app.channels.ChannelMapper
import app.domain.UserRegionResolver
import app.mapper4.ServiceLocator
import app.ui.model.NewBadgeFeaturePropertiesUiModel
import app.ui.model.PaymentMethodType
import app.usecases.CityQueryUseCase
import app.user.usecase.GetUserInfoFromCacheUseCase
import payments.PaymentProcessor
import io.reactivex.Observable
import io.galvito.presentation.features.booking.payment.select.SelectPaymentMethodIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.jakewharton.rxrelay2.BehaviorRelay as Subject

/**
 * Turns each intent type into its own result channel and folds every result into one
 * SelectPaymentMethodViewState, which is published on stateRelay.
 */
class SelectPaymentMethodProcessor(
    backgroundDispatcher: CoroutineDispatcher,
    private val setDefaultPaymentMethodUseCase: PaymentProcessor,
    private val tripConfigUseCase: QueryTripUseCase,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val getSelectedCountryInfoUseCase: UserRegionResolver,
    private val authorizeCardUseCase: PaymentInteractor,
    private val getCityConfigurationsCacheUseCase: CityQueryUseCase
) : ChannelMapper<SelectPaymentMethodIntent, SelectPaymentMethodViewState>(backgroundDispatcher) {

    private val stateRelay = Subject.create<SelectPaymentMethodViewState>()

    override fun getStateRelay(): Subject<SelectPaymentMethodViewState> = stateRelay

    override fun bindIntents(intents: Observable<SelectPaymentMethodIntent>) {
        // Idle is the starting result handed to mapToResult, and the reducer turns it into a
        // loading state for this section.
        val setDefaultPaymentMethodResultChannel =
            intents.ofType(SelectPaymentMethodIntent.SetDefaultPaymentMethodIntent::class.java)
                .openSubscription()
                .mapToResult(PaymentActionResult.SetDefaultPaymentMethodResult.Idle) { intent ->
                    try {
                        // The method is mapped once so the same item is both sent to
                        // processPayment and carried back in Success.
                        val paymentMethod =
                            ServiceLocator.apiMapper.paymentMethodMapper()
                                .toItem(intent.paymentMethod)
                        setDefaultPaymentMethodUseCase.processPayment(paymentMethod)
                        PaymentActionResult.SetDefaultPaymentMethodResult.Success(
                            paymentMethod
                        )
                    } catch (e: Exception) {
                        // Failures are logged and returned as an Error result instead of being
                        // thrown out of the mapping lambda.
                        e.logError(intent =  intent)
                        PaymentActionResult.SetDefaultPaymentMethodResult.Error(e)
                    }
                }

        val validPaymentMethodsResultChannel =
            intents.ofType(SelectPaymentMethodIntent.GetValidPaymentMethodsIntent::class.java)
                .openSubscription()
                .mapToResult(PaymentActionResult.GetValidPaymentMethodsResult.Idle) { intent ->
                    try {
                        // The intent's tripType is converted to the domain type before the query.
                        val tripConfig = tripConfigUseCase.execute(
                            tripId = intent.tripId,
                            tripType = ServiceLocator.apiMapper.tripTypeMapper().toDomain(
                                intent.tripType
                            ),
                            pickUpStationId = intent.pickUpStationId,
                            dropoffStationId = intent.dropoffStationId,
                            searchSessionId = intent.searchSessionId
                        )
                        val methods = tripConfig.paymentOptions.map {
                            ServiceLocator.apiMapper.paymentOptionMapper()
                                .toModel(it)
                        }
                        // The value from fetchUserRegion is passed on as isPayOnBusAvailable, and
                        // the reducer copies it onto every method.
                        val isPayOnBusAvailable =
                            getSelectedCountryInfoUseCase.fetchUserRegion()
                        PaymentActionResult.GetValidPaymentMethodsResult.Success(
                            methods,
                            isPayOnBusAvailable
                        )
                    } catch (e: Exception) {
                        e.logError(intent = intent)
                        PaymentActionResult.GetValidPaymentMethodsResult.Error(e)
                    }
                }

        // mapAnyToResult takes no Idle value, so this section never gets a loading result and its
        // reducer handles only Success and Error.
        val checkAddCardEnabledResultChannel =
            intents.ofType(SelectPaymentMethodIntent.CheckAddCardEnabled::class.java)
                .openSubscription()
                .mapAnyToResult {
                    val payload = try {
                        // The !! throws when no user or city is cached, and the catch below turns
                        // that into an Error result.
                        val user = getUserInfoFromCacheUseCase.getUserInfoFromCache()!!
                        val city =
                            getCityConfigurationsCacheUseCase.getCity(user.city.id)!!
                        val pickupPointConfig = ServiceLocator.apiMapper.cityConfigurationsMapper()
                            .toModel(city)
                        // Adding a card is offered only when the city's supported options include
                        // CARD.
                        val canAddCard =
                            pickupPointConfig.supportedPaymentOptions.contains(
                                PaymentMethodType.CARD
                            )
                        // The badge shows only when the feature is enabled and its screen list
                        // names the add-payment screen. Null options or screens count as false.
                        val shouldAddPaymentMethodNewBadge =
                            pickupPointConfig.features.newBadgeFeature.let {
                                if (it.isEnabled) {
                                    it.options?.screens?.contains(
                                        NewBadgeFeaturePropertiesUiModel.NewBadgeScreensUiModel.NewBadgeScreen.PAYMENT_METHODS_ADD_PAYMENT
                                    ) ?: false
                                } else {
                                    false
                                }
                            }
                        PaymentActionResult.CheckAddCardData(
                            canAddCard = canAddCard,
                            shouldAddPaymentMethodNewBadge = shouldAddPaymentMethodNewBadge
                        )
                    } catch (e: Exception) {
                        // This returns early so that Success is built only from a fully computed
                        // payload.
                        return@mapAnyToResult PaymentActionResult.CheckAddCardResult.Error(e)
                    }
                    PaymentActionResult.CheckAddCardResult.Success(payload)
                }

        val authorizeCardResultChannel =
            intents.ofType(SelectPaymentMethodIntent.AuthorizeCardIntent::class.java)
                .openSubscription()
                .mapToResult(PaymentActionResult.PaymentUrlResult.Idle) { intent ->
                    try {
                        // A null paymentUrl is passed through here, and the reducer replaces it
                        // with an empty string.
                        val result = authorizeCardUseCase.fetchPayment(intent.cardId)
                        PaymentActionResult.PaymentUrlResult.Success(result.paymentUrl)
                    } catch (e: Exception) {
                        PaymentActionResult.PaymentUrlResult.Error(e)
                    }
                }

        launch {
            // State carries over between loop turns, so each reducer changes its own section and
            // keeps the rest.
            var state = SelectPaymentMethodViewState()
            // Reduce each incoming result into the view state and publish it
            while (isActive) {
                // select takes whichever channel has a result first. When several are ready at
                // once, it favours the clause listed earliest.
                state = select {
                    setDefaultPaymentMethodResultChannel.onReceive { result ->
                        SetDefaultResultReducer(
                            state,
                            this@SelectPaymentMethodProcessor
                        ).invokeSetDefaultResult(result)
                    }
                    validPaymentMethodsResultChannel.onReceive { result ->
                        ValidMethodsResultReducer(
                            state,
                            this@SelectPaymentMethodProcessor
                        ).invokeValidMethodsResult(result)
                    }
                    checkAddCardEnabledResultChannel.onReceive { result ->
                        AddCardResultReducer(
                            state,
                            this@SelectPaymentMethodProcessor
                        ).invokeAddCardResult(result)
                    }
                    authorizeCardResultChannel.onReceive { result ->
                        AuthorizeCardResultReducer(
                            state,
                            this@SelectPaymentMethodProcessor
                        ).invokeAuthorizeResult(result)
                    }
                }
                // Every received result is published, including the loading states that come from
                // Idle.
                stateRelay.accept(state)
            }
        }
    }
}
