package payment.methods.state

import K5.b_2
import app.channels.ChannelMapper
import app.domain.UserRegionResolver
import app.mapper4.ServiceLocator
import app.model2.NewBadgeFeatureProperties
import app.model2.PaymentOption
import app.payment.PaymentInteractor
import app.payment.methods.GetPaymentMethodsUseCase
import app.payment2.setFailure
import app.payment2.setLoading
import app.payment2.setSuccess
import app.payment3.PaymentMethodDeleter
import app.usecases.CityQueryUseCase
import app.user.usecase.GetUserInfoFromCacheUseCase
import io.reactivex.Observable
import io.galvito.presentation.features.booking.payment.list.ListPaymentMethodIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

class PaymentMethodViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
    private val removePaymentMethodUseCase: PaymentMethodDeleter,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val getSelectedCountryInfoUseCase: UserRegionResolver,
    private val getCityConfigurationsCacheUseCase: CityQueryUseCase,
    private val authorizeCardUseCase: PaymentInteractor,
) : ChannelMapper<ListPaymentMethodIntent, PaymentMethodsViewState>(backgroundDispatcher) {

    private val stateRelay: b_2<PaymentMethodsViewState> = b_2.J()

    override val state: b_2<PaymentMethodsViewState>
        get() = stateRelay

    override fun bindIntents(intents: Observable<ListPaymentMethodIntent>) {
        val authorizeCardIntentStream = intents.ofType(ListPaymentMethodIntent.AuthorizeCardIntent::class.java).openSubscription()
        val authorizeCardSlideOperation = authorizeCardIntentStream.mapToResult(
            initialOutcome = PaymentOutcome.PaymentUrlOutcome.Idle,
            mapper = { intent ->
                try {
                    // Exceptions become a Failed outcome instead of escaping, so later authorize
                    // intents are still handled.
                    val paymentResponse = authorizeCardUseCase.fetchPayment(intent.cardId)
                    PaymentOutcome.PaymentUrlOutcome.Succeeded(paymentResponse.paymentUrl)
                } catch (throwable: Exception) {
                    PaymentOutcome.PaymentUrlOutcome.Failed(throwable)
                }
            },
        )

        val listPaymentMethodsSlideOperation = intents
            .ofType(ListPaymentMethodIntent.ListPaymentMethods::class.java).openSubscription()
            .mapToMultipleResults(
                initialOutcome = PaymentOutcome.PaymentMethodsOutcome.Idle,
                mapper = { intent, mappingChannel ->
                    try {
                        val paymentMethods = getPaymentMethodsUseCase.execute()
                        val cachedUserInfo = getUserInfoFromCacheUseCase.getUserInfoFromCache()
                        // With no cached city id, or no cached city for it, the lambda returns
                        // without emitting, so this intent yields neither Loaded nor Failed.
                        val cityId = cachedUserInfo?.city?.id ?: return@mapToMultipleResults
                        val city = getCityConfigurationsCacheUseCase.getCity(cityId) ?: return@mapToMultipleResults
                        val allowedPaymentMethods = city.supportedPaymentOptions
                        // hasCard means the city supports card payments, not that the user holds a
                        // card. The user's own card flag goes to canAddCardEnabled.
                        val isAllowToAddCard = PaymentOption.CARD in allowedPaymentMethods
                        // A missing options or screens value counts as no badge.
                        val showAddPaymentNewBadge = city.features.newBadge.options
                            ?.screens?.contains(NewBadgeFeatureProperties.Options.Screen.PAYMENT_METHODS_ADD_PAYMENT) ?: false
                        // Only the first method flagged as default is used, and the result is null
                        // when none is flagged.
                        val defaultPayMethodType = paymentMethods.firstOrNull {
                            it.isDefault
                        }?.type
                        mappingChannel.emit(
                            PaymentOutcome.PaymentMethodsOutcome.Loaded(
                                paymentMethods,
                                hasCard = isAllowToAddCard,
                                shouldShowAddPaymentNewBadge = showAddPaymentNewBadge,
                                canAddCardEnabled = cachedUserInfo.hasCreditCard,
                                defaultPayMethodType = defaultPayMethodType,
                                payOnBusAvailable = getSelectedCountryInfoUseCase.matchesRegion(cityId),
                            ),
                        )
                    } catch (throwable: Exception) {
                        // The error is logged and also emitted, so the list shows a failure state
                        // instead of staying in loading.
                        logError(intent = intent, throwable = throwable)
                        mappingChannel.emit(PaymentOutcome.PaymentMethodsOutcome.Failed(throwable))
                    }
                },
            )

        val removePaymentMethodSlideOperation = intents.ofType(ListPaymentMethodIntent.RemovePaymentMethod::class.java).openSubscription().mapToResult(
            initialOutcome = PaymentOutcome.DeletePaymentOutcome.Idle,
            mapper = { intent ->
                try {
                    val paymentMethod = ServiceLocator.paymentMethodMapper().toDomain(intent.paymentMethod)
                    removePaymentMethodUseCase.deletePaymentMethod(paymentMethod)
                    // The success carries the presentation model from the intent rather than the
                    // mapped domain one, so it can be matched against the presentation list on
                    // line 142.
                    PaymentOutcome.DeletePaymentOutcome.Deleted(paymentMethod = intent.paymentMethod)
                } catch (throwable: Exception) {
                    logError(intent = intent, throwable = throwable)
                    PaymentOutcome.DeletePaymentOutcome.Failed(throwable = throwable)
                }
            },
        )

        launch {
            // The state lives only in this coroutine, so this loop is its only writer and no
            // locking is needed.
            var viewState = PaymentMethodsViewState()
            while (isActive) {
                // Each pass takes whichever of the three outcome channels is ready first and folds
                // it into the previous state, so every field keeps its last value until its own
                // stream reports again.
                viewState = select<PaymentMethodsViewState> {
                    listPaymentMethodsSlideOperation.onReceive {
                        when (it) {
                            PaymentOutcome.PaymentMethodsOutcome.Idle -> viewState.copy(listPaymentMethods = loading(viewState.listPaymentMethods))
                            is PaymentOutcome.PaymentMethodsOutcome.Loaded -> {
                                // The same pay-on-bus flag, worked out from the city's region, is
                                // copied onto every item.
                                val mappedPaymentMethods = it.paymentMethods.map { payment ->
                                    ServiceLocator.paymentMethodMapper().toPresentation(payment).copy(
                                        isPayOnBusAvailable = it.payOnBusAvailable,
                                    )
                                }
                                val payMethodType = it.defaultPayMethodType?.let { type ->
                                    ServiceLocator.paymentMethodTypeMapper().toPresentation(type)
                                }
                                viewState.copy(
                                    listPaymentMethods = success(
                                        old = viewState.listPaymentMethods,
                                        model = ListPaymentMethodsViewState.Payload(
                                            mappedPaymentMethods,
                                            canAddCardEnabled = it.canAddCardEnabled,
                                            shouldShowAddPaymentNewBadge = it.shouldShowAddPaymentNewBadge,
                                            isAllowAddPaymentMethod = it.hasCard,
                                            defaultPaymentMethod = payMethodType,
                                        ),
                                    ),
                                )
                            }
                            is PaymentOutcome.PaymentMethodsOutcome.Failed -> {
                                viewState.copy(listPaymentMethods = failure(old = viewState.listPaymentMethods, message = getErrorMessage(it.throwable)))
                            }
                        }
                    }
                    removePaymentMethodSlideOperation.onReceive {
                        when (it) {
                            PaymentOutcome.DeletePaymentOutcome.Idle -> viewState.copy(removePaymentMethod = loading(viewState.removePaymentMethod))
                            is PaymentOutcome.DeletePaymentOutcome.Deleted -> {
                                val paymentMethodsData = viewState.listPaymentMethods.data!!
                                // The remaining list is kept only in removePaymentMethod.
                                // listPaymentMethods still holds the deleted item, and the item is
                                // matched by equality with the model sent in the intent.
                                val paymentMethods = paymentMethodsData.paymentMethods - it.paymentMethod
                                viewState.copy(removePaymentMethod = success(old = viewState.removePaymentMethod, model = paymentMethods))
                            }
                            is PaymentOutcome.DeletePaymentOutcome.Failed -> {
                                viewState.copy(removePaymentMethod = failure(old = viewState.removePaymentMethod, message = getErrorMessage(it.throwable)))
                            }
                        }
                    }
                    authorizeCardSlideOperation.onReceive {
                        when (it) {
                            PaymentOutcome.PaymentUrlOutcome.Idle -> viewState.copy(
                                authorizeCardIntent = setLoading(viewState.authorizeCardIntent),
                            )
                            is PaymentOutcome.PaymentUrlOutcome.Succeeded -> viewState.copy(
                                authorizeCardIntent = setSuccess(
                                    viewState.authorizeCardIntent,
                                    it.paymentUrl ?: "",
                                ),
                            )
                            is PaymentOutcome.PaymentUrlOutcome.Failed -> viewState.copy(
                                authorizeCardIntent = setFailure(viewState.authorizeCardIntent, error = getErrorMessage(it.throwable)),
                            )
                        }
                    }
                }
                // Every outcome publishes a state, including Idle, which the branches above turn
                // into loading.
                state.accept(viewState)
            }
        }
    }
}
