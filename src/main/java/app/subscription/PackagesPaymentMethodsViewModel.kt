/*
 * Drives a package payment-methods screen by turning typed intents from the view into results and
 * folding those results into a single view state. The bind method filters the intent stream into
 * six per-intent channels using mapToResult. These cover card authorization, loading the payment
 * methods, card and cash subscription through one internal use case, and two external payment
 * services. One coroutine then runs a select loop. Each time, it takes whichever result is ready
 * first, copies only the matching field of the current state, and pushes the new state to
 * stateSubject. The private extension helpers reshape request results and the selected option for
 * that reducer.
 */
package app.subscription

import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.model2.NewBadgeFeatureProperties
import app.packages.usecase.PackageQuery
import app.packages.usecase.PackageSaver
import app.packages.usecase.SubscribeToPackageUseCase
import app.payment.PaymentInteractor
import app.subscription.PaymentFlowResult.ConfirmResult
import app.subscription.PaymentFlowResult.PaymentMethodsResult
import app.subscription.PaymentFlowResult.PaymentPayloadResult
import app.subscription.PaymentFlowResult.PaymentPayloadResult.PaymentSubmission
import app.subscription.PaymentFlowResult.ResponseResult
import app.ui.model.DetailModel
import app.ui.model.ExternalPaymentOption
import app.usecases.CityQueryUseCase
import app.user.usecase.GetUserInfoFromCacheUseCase
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.packages.PackagesPaymentMethodsIntent
import io.galvito.presentation.features.packages.PackagesPaymentMethodsIntent.AuthorizeCardIntent
import io.galvito.presentation.features.packages.PackagesPaymentMethodsIntent.GetPackagePaymentMethodsIntent
import io.galvito.presentation.features.packages.PackagesPaymentMethodsIntent.SubscribeToPackageUsingCardIntent
import io.galvito.presentation.features.packages.PackagesPaymentMethodsIntent.SubscribeToPackageUsingCashIntent
import io.galvito.presentation.features.packages.PackagesPaymentMethodsIntent.SubscribeToPackageUsingFawryIntent
import io.galvito.presentation.features.packages.PackagesPaymentMethodsIntent.SubscribeToPackageUsingMpesaIntent
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

/**
 * A view model built on ChannelMapper, which receives the background dispatcher. Each use case is
 * used by exactly one channel in bind, except subscribeToPackageUsingInternalPaymentMethodUseCase,
 * which serves both card and cash, and subscribeToPackageUsingExternalServiceUseCase, which serves
 * both external services.
 */
class PackagesPaymentMethodsViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    val getPackagesPaymentMethodsUseCase: PackageQuery,
    val subscribeToPackageUsingInternalPaymentMethodUseCase: SubscribeToPackageUseCase,
    val subscribeToPackageUsingExternalServiceUseCase: PackageSaver,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val getCityConfigurationsCacheUseCase: CityQueryUseCase,
    private val authorizeCardUseCase: PaymentInteractor
) : ChannelMapper(
    backgroundDispatcher
) {

    /**
     * Created with no initial value, so subscribers see nothing until the first result has been
     * reduced. After that, the relay replays the latest state to each new subscriber.
     */
    override val stateSubject: BehaviorRelay<PackagesPaymentMethodsViewState> =
        BehaviorRelay.create<PackagesPaymentMethodsViewState>()

    /**
     * Must be called once the view's intent stream exists. Each channel below sees only the
     * intents of its own class, because ofType filters them first. The cast at the top of every
     * mapping lambda therefore matches the filter. The second argument to each mapToResult call is
     * the result that the reducer further down turns into a loading state.
     */
    override fun bind(intents: Observable<out Named>) {
        // Asks the payment interactor for a payment URL for the given card. Any exception becomes
        // PaymentUrlResult.Error instead of ending the channel.
        val authorizeCardChannel = mapToResult(intents.ofType(AuthorizeCardIntent::class.java).openSubscription(),
            PaymentFlowResult.PaymentUrlResult.Idle) { intent ->
                intent as AuthorizeCardIntent
                try {
                    val response = authorizeCardUseCase.fetchPayment(intent.cardId)
                    // paymentUrl can be null. The reducer's Success branch substitutes a value for
                    // it before storing it.
                    PaymentFlowResult.PaymentUrlResult.Success(response.paymentUrl)
                } catch (e: Exception) {
                    PaymentFlowResult.PaymentUrlResult.Error(e)
                }
            }
        // Builds the payment-methods list along with two flags, whether to show the "new" badge
        // and whether the user has a card. The flags come from cached data and cannot fail the
        // request. Only the package query and mapping below can produce an Error.
        val packagePaymentMethodsChannel =
            mapToResult(intents.ofType(GetPackagePaymentMethodsIntent::class.java).openSubscription(),
                PaymentMethodsResult.Loading) { intent ->
                    intent as GetPackagePaymentMethodsIntent
                    // Both flags start false, so any missing cache entry leaves them false.
                    var shouldShowAddPaymentNewBadge = false
                    var userHasCard = false
                    try {
                        // The cached user is read twice, here and on the next line. If this line
                        // throws, userHasCard stays false. If the city lookup after it throws,
                        // userHasCard keeps the value already set here.
                        userHasCard = getUserInfoFromCacheUseCase.getUserInfoFromCache()?.hasCreditCard?: false
                        getUserInfoFromCacheUseCase.getUserInfoFromCache()?.city?.id?.let {
                            // The badge is on only when the user's city configuration lists
                            // BOOKING_CONFIRMATION_CHANGE among its newBadge screens. A null at
                            // any step of the chain skips the assignment and leaves it false.
                            getCityConfigurationsCacheUseCase.getCity(it)?.features?.newBadge?.options?.let { options ->
                                shouldShowAddPaymentNewBadge = options.screens.contains(
                                    NewBadgeFeatureProperties.Options.Screen.BOOKING_CONFIRMATION_CHANGE
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // A failure while reading the cache only hides the badge. The method list
                        // is still queried below.
                        shouldShowAddPaymentNewBadge = false
                    }

                    try {
                        // Queries the package by optionId and converts it to the domain model with
                        // the shared mapper. Any exception from either step lands in the catch
                        // below.
                        getPackagesPaymentMethodsUseCase
                            .queryPackage(intent.optionId)
                            .let { packagesPaymentMethods ->
                                ServiceLocator.packagesPaymentMethodsMapper.toDomain(packagesPaymentMethods)
                            }.let {
                                // The selected option is derived from subscriptionData and is null
                                // when there is none. If subscriptionData is not a
                                // DetailModelWrapper, the cast in toPaymentMethodType throws. That
                                // exception is caught below and also produces Error.
                                PaymentMethodsResult.Success(
                                    it,
                                    intent.subscriptionData?.toPaymentMethodType(),
                                    shouldShowAddPaymentNewBadge,
                                    userHasCard
                                )
                            }
                    } catch (e: Exception) {
                        // The failing intent is logged with the exception so the request can be
                        // identified.
                        logException(args = intent, throwable = e)
                        PaymentMethodsResult.Error(e)
                    }
                }

        // Card subscription passes the card's paymentReference. The internal payment type is
        // converted with paymentMethodMapper2 before calling the use case.
        val subscribeCardChannel =
            mapToResult(intents.ofType(SubscribeToPackageUsingCardIntent::class.java).openSubscription(),
                PaymentPayloadResult.Empty) { intent ->
                    intent as SubscribeToPackageUsingCardIntent
                    try {
                        val result =
                            subscribeToPackageUsingInternalPaymentMethodUseCase.subscribeToPackage(
                                intent.optionId,
                                intent.packageId,
                                intent.paymentReference,
                                ServiceLocator.paymentMethodMapper2.toRemote(intent.type)
                            )
                        // An API-level error is not turned into Error here. toSubscribeResult
                        // wraps it in a Success with a Failure payload, so only thrown exceptions
                        // reach the catch.
                        result.toSubscribeResult()
                    } catch (e: Exception) {
                        logException(args = intent, throwable = e)
                        PaymentPayloadResult.Error(e)
                    }
                }

        // Identical to the card channel, except that no payment reference is sent. The fourth
        // argument is null for cash.
        val subscribeCashChannel =
            mapToResult(intents.ofType(SubscribeToPackageUsingCashIntent::class.java).openSubscription(),
                PaymentPayloadResult.Empty) { intent ->
                    intent as SubscribeToPackageUsingCashIntent
                    try {
                        val result =
                            subscribeToPackageUsingInternalPaymentMethodUseCase.subscribeToPackage(
                                intent.optionId,
                                intent.packageId,
                                null,
                                ServiceLocator.paymentMethodMapper2.toRemote(intent.type)
                            )
                        result.toSubscribeResult()
                    } catch (e: Exception) {
                        logException(args = intent, throwable = e)
                        PaymentPayloadResult.Error(e)
                    }
                }

        // Saves the package through the external-service use case and maps the response with
        // resultMapper. Only the FAWRY option yields a ResponseResult, both on success and in the
        // catch.
        val subscribeFawryChannel =
            mapToResult(intents.ofType(SubscribeToPackageUsingFawryIntent::class.java).openSubscription(),
                ResponseResult.Idle) { intent ->
                    intent as SubscribeToPackageUsingFawryIntent
                    try {
                        val request = subscribeToPackageUsingExternalServiceUseCase.savePackage(
                            intent.optionId,
                            intent.packageId,
                            intent.paymentReference,
                            ServiceLocator.paymentProviderMapper.toRemote(intent.externalPaymentMethod)
                        ).let { ServiceLocator.resultMapper.toModel(it) }
                        @Suppress("IMPLICIT_CAST_TO_ANY")
                        when (intent.externalPaymentMethod) {
                            ExternalPaymentOption.FAWRY -> ResponseResult.Success(request)
                            else -> throw UnsupportedOperationException()
                        }
                    } catch (e: Exception) {
                        logException(args = intent, throwable = e)
                        @Suppress("IMPLICIT_CAST_TO_ANY")
                        when (intent.externalPaymentMethod) {
                            ExternalPaymentOption.FAWRY -> ResponseResult.Error(e)
                            else -> throw UnsupportedOperationException()
                        }
                    }
                }


        // Same flow as the FAWRY channel, but it yields ConfirmResult. Only the MPESA option
        // produces a Success or Error.
        val subscribeMpesaChannel =
            mapToResult(intents.ofType(SubscribeToPackageUsingMpesaIntent::class.java).openSubscription(),
                ConfirmResult.Idle) { intent ->
                    intent as SubscribeToPackageUsingMpesaIntent
                    try {
                        val request = subscribeToPackageUsingExternalServiceUseCase.savePackage(
                            intent.optionId,
                            intent.packageId,
                            intent.paymentReference,
                            ServiceLocator.paymentProviderMapper.toRemote(intent.externalPaymentMethod)
                        ).let { ServiceLocator.resultMapper.toModel(it) }
                        @Suppress("IMPLICIT_CAST_TO_ANY")
                        when (intent.externalPaymentMethod) {
                            ExternalPaymentOption.MPESA -> ConfirmResult.Success(request)
                            else -> throw UnsupportedOperationException()
                        }
                    } catch (e: Exception) {
                        logException(args = intent, throwable = e)
                        @Suppress("IMPLICIT_CAST_TO_ANY")
                        when (intent.externalPaymentMethod) {
                            ExternalPaymentOption.MPESA -> ConfirmResult.Error(e)
                            else -> throw UnsupportedOperationException()
                        }
                    }
                }

        // currentState lives only inside this coroutine. Every reduction therefore starts from the
        // state produced by the previous iteration, and no other code writes it.
        launch {
            var currentState = PackagesPaymentMethodsViewState()

            // Reduce whichever result arrives first into the next state and publish it
            while (this@launch.isActive) {
                // select suspends until any of the six channels has a value. It then runs just
                // that branch, whose returned state replaces currentState. Every branch copies the
                // state and changes one field only.
                currentState = select {
                    // Loading becomes withLoading. Success stores a payload with the list and both
                    // flags. Error stores the message from getErrorMessage.
                    packagePaymentMethodsChannel.onReceive { result ->
                        result as PaymentMethodsResult
                        when (result) {
                            is PaymentMethodsResult.Loading -> currentState.copy(
                                paymentMethods = currentState.paymentMethods.withLoading()
                            )
                            is PaymentMethodsResult.Success -> currentState.copy(
                                paymentMethods = currentState.paymentMethods.withSuccess(
                                    PackagesPaymentMethodsPayload(
                                        result.selectedExternalPaymentOption?.let {
                                            // When an option was preselected, the list is
                                            // rewritten with that option marked. Without one, the
                                            // mapped list is used as is.
                                            markSelectedPaymentMethod(it, result)
                                        } ?: result.paymentMethods,
                                        result.shouldShowAddPaymentNewBadge,
                                        result.userHasCard
                                    )
                                )
                            )
                            is PaymentMethodsResult.Error -> currentState.copy(
                                paymentMethods = currentState.paymentMethods.withError(
                                    getErrorMessage(result.throwable)
                                )
                            )
                        }
                    }

                    // Empty is this channel's initial result, so it shows as loading. A Success
                    // always ends in succeeded, even for an API failure. The payload distinguishes
                    // them: Idle on success, or a Failure carrying the API error. failed is used
                    // only for thrown exceptions.
                    subscribeCardChannel.onReceive { result ->
                        result as PaymentPayloadResult
                        when (result) {
                            is PaymentPayloadResult.Empty -> currentState.copy(
                                subscribeToPackageUsingCardInternalPaymentMethod = currentState.subscribeToPackageUsingCardInternalPaymentMethod.loading()
                            )
                            is PaymentPayloadResult.Success -> currentState.copy(
                                subscribeToPackageUsingCardInternalPaymentMethod = when (val payload = result.payload) {
                                    is PaymentSubmission.Empty -> currentState.subscribeToPackageUsingCardInternalPaymentMethod.succeeded(
                                        payload = SubscribeState.Idle
                                    )
                                    is PaymentSubmission.Failure -> currentState.subscribeToPackageUsingCardInternalPaymentMethod.succeeded(
                                        payload = with(payload.error) {
                                            // Copies title, message and errorCode from the
                                            // ApiErrorException, so the view can show the server's
                                            // own error text.
                                            SubscribeState.Failure(
                                                title = title,
                                                message = message,
                                                errorCode = errorCode
                                            )
                                        }
                                    )
                                }
                            )
                            is PaymentPayloadResult.Error -> currentState.copy(
                                subscribeToPackageUsingCardInternalPaymentMethod = currentState.subscribeToPackageUsingCardInternalPaymentMethod.failed(
                                    getErrorMessage(result.throwable)
                                )
                            )
                        }
                    }

                    // Same reduction as the card branch, applied to the cash field of the state.
                    subscribeCashChannel.onReceive { result ->
                        result as PaymentPayloadResult
                        when (result) {
                            is PaymentPayloadResult.Empty -> currentState.copy(
                                subscribeToPackageUsingCashInternalPaymentMethod = currentState.subscribeToPackageUsingCashInternalPaymentMethod.loading()
                            )
                            is PaymentPayloadResult.Success -> currentState.copy(
                                subscribeToPackageUsingCashInternalPaymentMethod = when (val payload =
                                    result.payload) {
                                    is PaymentSubmission.Empty -> currentState.subscribeToPackageUsingCashInternalPaymentMethod.succeeded(
                                        payload = SubscribeState.Idle
                                    )
                                    is PaymentSubmission.Failure -> currentState.subscribeToPackageUsingCashInternalPaymentMethod.succeeded(
                                        payload = with(payload.error) {
                                            // As for card, the cash Failure carries the server's
                                            // title, message and errorCode.
                                            SubscribeState.Failure(
                                                title = title,
                                                message = message,
                                                errorCode = errorCode
                                            )
                                        }
                                    )
                                }
                            )
                            is PaymentPayloadResult.Error -> currentState.copy(
                                subscribeToPackageUsingCashInternalPaymentMethod = currentState.subscribeToPackageUsingCashInternalPaymentMethod.failed(
                                    getErrorMessage(result.throwable)
                                )
                            )
                        }
                    }

                    // Idle is the initial result and means loading. Success stores the mapped
                    // response, and Error stores the message.
                    subscribeFawryChannel.onReceive { result ->
                        result as ResponseResult
                        when (result) {
                            is ResponseResult.Idle -> currentState.copy(
                                subscribeToPackageUsingFawryExternalService = currentState.subscribeToPackageUsingFawryExternalService.loading()
                            )
                            is ResponseResult.Success -> currentState.copy(
                                subscribeToPackageUsingFawryExternalService = currentState.subscribeToPackageUsingFawryExternalService.succeeded(
                                    result.response
                                )
                            )
                            is ResponseResult.Error -> currentState.copy(
                                subscribeToPackageUsingFawryExternalService = currentState.subscribeToPackageUsingFawryExternalService.failed(
                                    getErrorMessage(result.throwable)
                                )
                            )
                        }
                    }

                    // Same three-way reduction as the FAWRY branch, written to the MPESA field.
                    subscribeMpesaChannel.onReceive { result ->
                        result as ConfirmResult
                        when (result) {
                            is ConfirmResult.Idle -> currentState.copy(
                                subscribeToPackageUsingMpesaExternalService = currentState.subscribeToPackageUsingMpesaExternalService.loading()
                            )
                            is ConfirmResult.Success -> currentState.copy(
                                subscribeToPackageUsingMpesaExternalService = currentState.subscribeToPackageUsingMpesaExternalService.succeeded(
                                    result.response
                                )
                            )
                            is ConfirmResult.Error -> currentState.copy(
                                subscribeToPackageUsingMpesaExternalService = currentState.subscribeToPackageUsingMpesaExternalService.failed(
                                    getErrorMessage(result.throwable)
                                )
                            )
                        }
                    }

                    // Tracks the card-authorization URL request with the same loading, success and
                    // error pattern as the other branches.
                    authorizeCardChannel.onReceive { result ->
                        result as PaymentFlowResult.PaymentUrlResult
                        when (result) {
                            is PaymentFlowResult.PaymentUrlResult.Idle -> {
                                currentState.copy(authorizeCardIntent = currentState.authorizeCardIntent.withLoading())
                            }
                            is PaymentFlowResult.PaymentUrlResult.Success -> {
                                currentState.copy(authorizeCardIntent = currentState.authorizeCardIntent.withSuccess(result.paymentUrl ?: ""))
                            }
                            is PaymentFlowResult.PaymentUrlResult.Error -> {
                                currentState.copy(authorizeCardIntent = currentState.authorizeCardIntent.withError(
                                    getErrorMessage(result.throwable)
                                ))
                            }
                        }
                    }
                }

                // A state is published after every received result, including the initial loading
                // values. A single intent therefore usually causes at least two emissions.
                stateSubject.accept(currentState)
            }
        }
    }

    /**
     * Maps a request outcome onto a Success wrapper for the card and cash channels. A successful
     * request becomes an Empty submission. An error becomes a Failure. If the error's exception is
     * not an ApiErrorException, the cast throws, and the caller's catch turns that into
     * PaymentPayloadResult.Error.
     */
    private fun RequestResult<*>.toSubscribeResult(): PaymentPayloadResult.Success = when (this) {
        is RequestResult.Success -> PaymentPayloadResult.Success(PaymentSubmission.Empty)
        is RequestResult.Error -> PaymentPayloadResult.Success(
            PaymentSubmission.Failure(exception as ResponseError.ApiErrorException)
        )
    }

    /**
     * The DetailModel must be a DetailModelWrapper, or the cast throws. Any DetailKind other than
     * FAWRY or MPESA falls back to OTHER.
     */
    private fun DetailModel.toPaymentMethodType(): ExternalPaymentOption = when ((this as DetailModel.DetailModelWrapper).paymentOption) {
        DetailModel.DetailKind.FAWRY -> ExternalPaymentOption.FAWRY
        DetailModel.DetailKind.MPESA -> ExternalPaymentOption.MPESA
        else -> ExternalPaymentOption.OTHER
    }

    /**
     * Rebuilds the external services so that isSelected is true exactly where typeExternal equals
     * the selected option. For example, with MPESA selected, services of type FAWRY and MPESA come
     * out as false and true. A null services list stays null, and the other fields of the payment
     * methods are copied unchanged.
     */
    private fun markSelectedPaymentMethod(
        selectedDetailModel: ExternalPaymentOption,
        result: PaymentMethodsResult.Success
    ) = result.paymentMethods.copy(
        externalPaymentServices = result.paymentMethods
            .externalPaymentServices?.map { paymentServiceModel ->
                paymentServiceModel.copy(isSelected = paymentServiceModel.typeExternal == selectedDetailModel)
            }
    )
}
