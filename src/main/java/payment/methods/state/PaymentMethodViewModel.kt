/*
 * Turns list, delete and card-authorize intents into one payment-methods screen state. Each intent
 * type is filtered from the incoming stream into its own channel and mapped off the main path into
 * outcome objects: the list path through a sender that emits, the other two through mappers that
 * return. A single coroutine loop then takes whichever outcome is ready first, folds it into the
 * running view state and pushes the result to the state relay. The list and delete outcomes share
 * that state, since a delete success is computed from the list payload already loaded.
 */
package payment.methods.state

import app.channels.ChannelMapper
import app.domain.UserRegionResolver
import app.mapper4.ServiceLocator
import app.model2.NewBadgeFeatureProperties
import app.model2.PaymentOption
import app.payment.PaymentInteractor
import app.payment.methods.GetPaymentMethodsUseCase
import app.payment2.setFailure
import app.state.Named
import app.payment2.setLoading
import app.payment2.setSuccess
import app.payment3.PaymentMethodDeleter
import app.usecases.CityQueryUseCase
import app.user.usecase.GetUserInfoFromCacheUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.booking.payment.list.ListPaymentMethodIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

/**
 * Gathers the use cases each intent path needs; backgroundDispatcher goes straight to
 * ChannelMapper and is not kept here.
 */
class PaymentMethodViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
    private val removePaymentMethodUseCase: PaymentMethodDeleter,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val getSelectedCountryInfoUseCase: UserRegionResolver,
    private val getCityConfigurationsCacheUseCase: CityQueryUseCase,
    private val authorizeCardUseCase: PaymentInteractor,
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Starts empty, so subscribers get nothing until the reducer loop publishes its first state.
     */
    override val stateSubject: BehaviorRelay<PaymentMethodsViewState> = BehaviorRelay.create()

    /**
     * Builds three independent outcome channels and then starts the one loop that reduces them;
     * intents of other types are ignored.
     */
    override fun bind(intents: Observable<out Named>) {
        val authorizeCardIntentStream = intents.ofType(ListPaymentMethodIntent.AuthorizeCardIntent::class.java).openSubscription()
        val authorizeCardSlideOperation = mapToResult(
            authorizeCardIntentStream,
            PaymentOutcome.PaymentUrlOutcome.Idle,
            mapper = { intent ->
                intent as ListPaymentMethodIntent.AuthorizeCardIntent
                try {
                    // A failure here becomes an Error outcome without logging, unlike the list and
                    // delete paths.
                    val paymentResponse = authorizeCardUseCase.fetchPayment(intent.cardId)
                    PaymentOutcome.PaymentUrlOutcome.Success(paymentResponse.paymentUrl)
                } catch (throwable: Exception) {
                    PaymentOutcome.PaymentUrlOutcome.Error(throwable)
                }
            },
        )

        // The sender emits exactly one outcome per intent: Success when every lookup works,
        // otherwise Error from the catch block.
        val listPaymentMethodsSlideOperation = mapToMultipleResults(
                intents.ofType(ListPaymentMethodIntent.ListPaymentMethods::class.java).openSubscription(),
                PaymentOutcome.PaymentMethodsOutcome.Idle,
                sender = { intent, mappingChannel ->
                    try {
                        val paymentMethods = getPaymentMethodsUseCase.execute()
                        // The cached user supplies both the city id and the hasCard flag used
                        // below.
                        val cachedUserInfo = getUserInfoFromCacheUseCase.getUserInfoFromCache()
                        // With no cached city id, or no cached city for it, the load fails, so this
                        // intent yields a Failed outcome.
                        val cityId = cachedUserInfo?.city?.id ?: throw IllegalStateException("No cached city")
                        val city = getCityConfigurationsCacheUseCase.getCity(cityId) ?: throw IllegalStateException("No cached city")
                        val allowedPaymentMethods = city.supportedPaymentOptions
                        // canAddCardEnabled means the city supports card payments; hasCard is the
                        // user's own card flag.
                        val isAllowToAddCard = PaymentOption.CARD in allowedPaymentMethods
                        // Any null link in options or screens makes this false rather than failing
                        // the load.
                        val showAddPaymentNewBadge = city.features.newBadge.options
                            ?.screens?.contains(NewBadgeFeatureProperties.Options.Screen.PAYMENT_METHODS_ADD_PAYMENT) ?: false
                        // Only the first method flagged default counts; with none flagged the type
                        // is null and the state later holds no default method.
                        val defaultPayMethodType = paymentMethods.firstOrNull {
                            it.isDefault
                        }?.type
                        mappingChannel.emit(
                            PaymentOutcome.PaymentMethodsOutcome.Success(
                                paymentMethods.map { ServiceLocator.paymentMethodMapper().toModel(it) },
                                hasCard = cachedUserInfo.hasCreditCard,
                                shouldShowAddPaymentNewBadge = showAddPaymentNewBadge,
                                canAddCardEnabled = isAllowToAddCard,
                                defaultPayMethodType = defaultPayMethodType,
                                isPayOnBusAvailable = getSelectedCountryInfoUseCase.matchesRegion(cityId),
                            ),
                        )
                    } catch (throwable: Exception) {
                        // The failing intent is logged as context before the Error outcome is
                        // emitted.
                        logException(args = intent, throwable = throwable)
                        mappingChannel.emit(PaymentOutcome.PaymentMethodsOutcome.Error(throwable))
                    }
                },
            )

        val removePaymentMethodSlideOperation = mapToResult(
            intents.ofType(ListPaymentMethodIntent.RemovePaymentMethod::class.java).openSubscription(),
            PaymentOutcome.DeletePaymentOutcome.Idle,
            mapper = { intent ->
                intent as ListPaymentMethodIntent.RemovePaymentMethod
                try {
                    // The UI model is mapped back to a domain object for deletion, but the Success
                    // outcome keeps the UI model so the reducer can remove it from the shown list
                    // by equality.
                    val paymentMethod = ServiceLocator.paymentMethodMapper().toDomain(intent.paymentMethod)
                    removePaymentMethodUseCase.deletePaymentMethod(paymentMethod)
                    PaymentOutcome.DeletePaymentOutcome.Success(deletedPaymentMethod = intent.paymentMethod)
                } catch (throwable: Exception) {
                    logException(args = intent, throwable = throwable)
                    PaymentOutcome.DeletePaymentOutcome.Error(throwable = throwable)
                }
            },
        )

        // Runs until this coroutine is cancelled; viewState lives only inside it, so each fold
        // builds on the previous result.
        launch {
            var viewState = PaymentMethodsViewState()
            while (isActive) {
                // select takes exactly one outcome per pass from whichever channel is ready first,
                // so each accepted outcome yields exactly one published state.
                viewState = select<PaymentMethodsViewState> {
                    listPaymentMethodsSlideOperation.onReceive { outcome ->
                        when (val it = outcome as PaymentOutcome.PaymentMethodsOutcome) {
                            // Idle outcomes are shown as loading while keeping the other parts of
                            // the state as they were.
                            PaymentOutcome.PaymentMethodsOutcome.Idle -> viewState.copy(listPaymentMethods = viewState.listPaymentMethods.loading())
                            is PaymentOutcome.PaymentMethodsOutcome.Success -> {
                                // For example, with isPayOnBusAvailable true and three methods,
                                // all three copies get true regardless of their own value.
                                val mappedPaymentMethods = it.paymentMethods.map { payment ->
                                    payment.copy(
                                        isPayOnBusAvailable = it.isPayOnBusAvailable,
                                    )
                                }
                                // The domain type is converted to its model form only when
                                // present; null passes through unchanged.
                                val payMethodType = it.defaultPayMethodType?.let { type ->
                                    ServiceLocator.paymentMethodTypeMapper().toModel(type)
                                }
                                viewState.copy(
                                    listPaymentMethods = viewState.listPaymentMethods.success(
                                        ListPaymentMethodsViewState.Payload(
                                            mappedPaymentMethods,
                                            canAddCardEnabled = it.canAddCardEnabled,
                                            shouldShowAddPaymentNewBadge = it.shouldShowAddPaymentNewBadge,
                                            hasCard = it.hasCard,
                                            defaultPaymentMethod = payMethodType,
                                        ),
                                    ),
                                )
                            }
                            is PaymentOutcome.PaymentMethodsOutcome.Error -> {
                                // The thrown exception is turned into a display message; earlier
                                // list data handling depends on the failure implementation in the
                                // state type.
                                viewState.copy(listPaymentMethods = viewState.listPaymentMethods.failure(getErrorMessage(it.throwable)))
                            }
                        }
                    }
                    removePaymentMethodSlideOperation.onReceive { outcome ->
                        when (val it = outcome as PaymentOutcome.DeletePaymentOutcome) {
                            // Delete progress lives in its own slot, separate from the list slot.
                            PaymentOutcome.DeletePaymentOutcome.Idle -> viewState.copy(removePaymentMethod = viewState.removePaymentMethod.loading())
                            is PaymentOutcome.DeletePaymentOutcome.Success -> {
                                // A delete success relies on a list payload already loaded by a
                                // prior ListPaymentMethods intent.
                                val paymentMethodsData = viewState.listPaymentMethods.payload!!
                                // Kotlin's minus removes only the first element equal to the
                                // deleted method, so with methods [A, B, A] deleting A leaves [B,
                                // A]; the list slot itself is not changed here.
                                val paymentMethods = paymentMethodsData.paymentMethods - it.deletedPaymentMethod
                                // The remaining list is stored in the removePaymentMethod slot,
                                // not written back into listPaymentMethods.
                                viewState.copy(removePaymentMethod = viewState.removePaymentMethod.success(paymentMethods))
                            }
                            is PaymentOutcome.DeletePaymentOutcome.Error -> {
                                viewState.copy(removePaymentMethod = viewState.removePaymentMethod.failure(getErrorMessage(it.throwable)))
                            }
                        }
                    }
                    authorizeCardSlideOperation.onReceive { outcome ->
                        when (val it = outcome as PaymentOutcome.PaymentUrlOutcome) {
                            PaymentOutcome.PaymentUrlOutcome.Idle -> viewState.copy(
                                authorizeCardIntent = viewState.authorizeCardIntent.setLoading(),
                            )
                            is PaymentOutcome.PaymentUrlOutcome.Success -> viewState.copy(
                                authorizeCardIntent = viewState.authorizeCardIntent.setSuccess(
                                    it.paymentUrl ?: "",
                                ),
                            )
                            is PaymentOutcome.PaymentUrlOutcome.Error -> viewState.copy(
                                authorizeCardIntent = viewState.authorizeCardIntent.setFailure(getErrorMessage(it.throwable)),
                            )
                        }
                    }
                }
                // Publishing after every fold means the relay always holds the most recent
                // combined state for new subscribers.
                stateSubject.accept(viewState)
            }
        }
    }
}
