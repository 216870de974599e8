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
import com.jakewharton.rxrelay2.PublishRelay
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
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

class PackagesPaymentMethodsViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    val getPackagesPaymentMethodsUseCase: PackageQuery,
    val subscribeToPackageUsingInternalPaymentMethodUseCase: SubscribeToPackageUseCase,
    val subscribeToPackageUsingExternalServiceUseCase: PackageSaver,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val getCityConfigurationsCacheUseCase: CityQueryUseCase,
    private val authorizeCardUseCase: PaymentInteractor
) : ChannelMapper<PackagesPaymentMethodsIntent, PackagesPaymentMethodsViewState2>(
    backgroundDispatcher
) {

    override val stateRelay: PublishRelay<PackagesPaymentMethodsViewState2> =
        PublishRelay.create<PackagesPaymentMethodsViewState2>()

    override fun handleIntents(intents: Observable<PackagesPaymentMethodsIntent>) {
        // Each intent type gets its own channel whose first emission is the given idle or loading
        // result. That first value drives the "loading" transition in the reducer before the use
        // case finishes.
        val authorizeCardChannel = intents.ofType(AuthorizeCardIntent::class.java).openSubscription()
            .mapToResult(PaymentFlowResult.PaymentUrlResult.PaymentUrlIdle) { intent: AuthorizeCardIntent ->
                try {
                    val response = authorizeCardUseCase.fetchPayment(intent.cardId)
                    PaymentFlowResult.PaymentUrlResult.PaymentUrlSuccess(response.paymentUrl)
                } catch (e: Exception) {
                    PaymentFlowResult.PaymentUrlResult.PaymentUrlError(e)
                }
            }
        val packagePaymentMethodsChannel =
            intents.ofType(GetPackagePaymentMethodsIntent::class.java).openSubscription()
                .mapToResult(PaymentMethodsResult.PaymentMethodsLoading) { intent ->
                    var shouldShowAddPaymentNewBadge = false
                    var userHasCard = false
                    try {
                        // User info is read from cache twice. A null user or missing hasCreditCard
                        // yields false rather than failing the whole request.
                        userHasCard = getUserInfoFromCacheUseCase.getUserInfoFromCache()?.hasCreditCard?: false
                        getUserInfoFromCacheUseCase.getUserInfoFromCache()?.city?.id?.let {
                            // The badge shows only when the user's city has newBadge options that
                            // include BOOKING_CONFIRMATION_CHANGE. Any missing link in the chain
                            // leaves it false.
                            getCityConfigurationsCacheUseCase.getCity(it)?.features?.newBadge?.options?.let { options ->
                                shouldShowAddPaymentNewBadge = options.screens.contains(
                                    NewBadgeFeatureProperties.Options.Screen.BOOKING_CONFIRMATION_CHANGE
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Failure to read the badge or card flags is not fatal. Payment methods
                        // are still queried below, with the badge hidden.
                        shouldShowAddPaymentNewBadge = false
                    }

                    try {
                        getPackagesPaymentMethodsUseCase
                            .queryPackage(intent.optionId)
                            .let { packagesPaymentMethods ->
                                ServiceLocator.packagesPaymentMethodsMapper.toPresentation(packagesPaymentMethods)
                            }.let {
                                PaymentMethodsResult.PaymentMethodsSuccess(
                                    it,
                                    intent.subscriptionData?.toPaymentMethodType(),
                                    shouldShowAddPaymentNewBadge,
                                    userHasCard
                                )
                            }
                    } catch (e: Exception) {
                        // The error is logged with the intent that caused it before being turned
                        // into a PaymentMethodsError result.
                        logError(throwable = e, intent = intent)
                        PaymentMethodsResult.PaymentMethodsError(e)
                    }
                }

        val subscribeCardChannel =
            intents.ofType(SubscribeToPackageUsingCardIntent::class.java).openSubscription()
                .mapToResult(PaymentPayloadResult.PaymentPayloadEmpty) { intent ->
                    try {
                        val result =
                            subscribeToPackageUsingInternalPaymentMethodUseCase.subscribeToPackage(
                                intent.optionId,
                                intent.packageId,
                                intent.paymentReference,
                                ServiceLocator.paymentMethodTypeMapper.toDomain(intent.type)
                            )
                        // An API-level rejection still arrives as PaymentPayloadSuccess carrying
                        // PaymentSubmissionFailure. The screen can therefore tell a
                        // server-declared failure (with title and code) apart from a thrown
                        // exception, which becomes PaymentPayloadError.
                        result.toSubscribeResult()
                    } catch (e: Exception) {
                        logError(throwable = e, intent = intent)
                        PaymentPayloadResult.PaymentPayloadError(e)
                    }
                }

        val subscribeCashChannel =
            intents.ofType(SubscribeToPackageUsingCashIntent::class.java).openSubscription()
                .mapToResult(PaymentPayloadResult.PaymentPayloadEmpty) { intent ->
                    try {
                        val result =
                            subscribeToPackageUsingInternalPaymentMethodUseCase.subscribeToPackage(
                                intent.optionId,
                                intent.packageId,
                                null,
                                ServiceLocator.paymentMethodTypeMapper.toDomain(intent.type)
                            )
                        result.toSubscribeResult()
                    } catch (e: Exception) {
                        logError(throwable = e, intent = intent)
                        PaymentPayloadResult.PaymentPayloadError(e)
                    }
                }

        val subscribeFawryChannel =
            intents.ofType(SubscribeToPackageUsingFawryIntent::class.java).openSubscription()
                .mapToResult(ResponseResult.ResponseIdle) { intent ->
                    try {
                        val request = subscribeToPackageUsingExternalServiceUseCase.savePackage(
                            intent.optionId,
                            intent.packageId,
                            intent.paymentReference,
                            ServiceLocator.externalPaymentMethodMapper.toDomain(intent.externalPaymentMethod)
                        ).let { ServiceLocator.externalServiceSubscriptionMapper.toPresentation(it) }
                        // This channel only produces Fawry results. An intent with any other
                        // external method is rejected by throwing, even after the package has
                        // already been saved.
                        @Suppress("IMPLICIT_CAST_TO_ANY")
                        when (intent.externalPaymentMethod) {
                            ExternalPaymentOption.FAWRY -> ResponseResult.ResponseSuccess(request)
                            else -> throw UnsupportedOperationException()
                        }
                    } catch (e: Exception) {
                        logError(throwable = e, intent = intent)
                        @Suppress("IMPLICIT_CAST_TO_ANY")
                        when (intent.externalPaymentMethod) {
                            // The same method check runs on the error path. A non-Fawry intent
                            // that failed throws UnsupportedOperationException out of the catch
                            // block instead of producing ResponseError2.
                            ExternalPaymentOption.FAWRY -> ResponseResult.ResponseError2(e)
                            else -> throw UnsupportedOperationException()
                        }
                    }
                }


        val subscribeMpesaChannel =
            intents.ofType(SubscribeToPackageUsingMpesaIntent::class.java).openSubscription()
                .mapToResult(ConfirmResult.ConfirmIdle) { intent: SubscribeToPackageUsingMpesaIntent ->
                    try {
                        val request = subscribeToPackageUsingExternalServiceUseCase.savePackage(
                            intent.optionId,
                            intent.packageId,
                            intent.paymentReference,
                            ServiceLocator.externalPaymentMethodMapper.toDomain(intent.externalPaymentMethod)
                        ).let { ServiceLocator.externalServiceSubscriptionMapper.toPresentation(it) }
                        @Suppress("IMPLICIT_CAST_TO_ANY")
                        when (intent.externalPaymentMethod) {
                            // Only MPESA is accepted here. Any other method throws after
                            // savePackage has already run.
                            ExternalPaymentOption.MPESA -> ConfirmResult.ConfirmSuccess(request)
                            else -> throw UnsupportedOperationException()
                        }
                    } catch (e: Exception) {
                        logError(throwable = e, intent = intent)
                        @Suppress("IMPLICIT_CAST_TO_ANY")
                        when (intent.externalPaymentMethod) {
                            // For a non-MPESA intent, the exception thrown here escapes the catch
                            // block rather than becoming ConfirmError.
                            ExternalPaymentOption.MPESA -> ConfirmResult.ConfirmError(e)
                            else -> throw UnsupportedOperationException()
                        }
                    }
                }

        launch {
            // The state starts from defaults, and every later state is derived from the previous
            // one inside this single coroutine. The reduction is therefore sequential and needs no
            // locking.
            var currentState = PackagesPaymentMethodsViewState2()

            // Reduce whichever result arrives first into the next state and publish it
            while (this@launch.isActive) {
                // Each onReceive branch must return a full state copy. Only the field owned by
                // that channel changes, so results from different payment flows never overwrite
                // each other.
                currentState = select {
                    packagePaymentMethodsChannel.onReceive { result ->
                        when (result) {
                            is PaymentMethodsResult.PaymentMethodsLoading -> currentState.copy(
                                paymentMethods = loading(
                                    currentState.paymentMethods
                                )
                            )
                            is PaymentMethodsResult.PaymentMethodsSuccess -> currentState.copy(
                                paymentMethods = succeeded(
                                    currentState.paymentMethods,
                                    PackagesPaymentMethodsPayload(
                                        result.selectedExternalPaymentOption?.let {
                                            // Every external service whose typeExternal equals the
                                            // chosen option is marked selected, and all others are
                                            // cleared. If no service matches, nothing ends up
                                            // selected.
                                            markSelectedPaymentMethod(it, result)
                                        } ?: result.paymentMethods,
                                        result.shouldShowAddPaymentNewBadge,
                                        result.userHasCard
                                    )
                                )
                            )
                            is PaymentMethodsResult.PaymentMethodsError -> currentState.copy(
                                paymentMethods = withError(
                                    currentState.paymentMethods,
                                    getErrorMessage(result.throwable)
                                )
                            )
                        }
                    }

                    subscribeCardChannel.onReceive { result ->
                        when (result) {
                            is PaymentPayloadResult.PaymentPayloadEmpty -> currentState.copy(
                                subscribeToPackageUsingCardInternalPaymentMethod = loading(currentState.subscribeToPackageUsingCardInternalPaymentMethod)
                            )
                            is PaymentPayloadResult.PaymentPayloadSuccess -> currentState.copy(
                                subscribeToPackageUsingCardInternalPaymentMethod = when (val payload = result.payload) {
                                    is PaymentSubmission.PaymentSubmissionEmpty -> succeeded(
                                        current = currentState.subscribeToPackageUsingCardInternalPaymentMethod,
                                        payload = SubscribeState.Idle
                                    )
                                    is PaymentSubmission.PaymentSubmissionFailure -> succeeded(
                                        current = currentState.subscribeToPackageUsingCardInternalPaymentMethod,
                                        payload = with(payload.error) {
                                            SubscribeState.Failure(
                                                title = title,
                                                message = message,
                                                errorCode = errorCode
                                            )
                                        }
                                    )
                                }
                            )
                            is PaymentPayloadResult.PaymentPayloadError -> currentState.copy(
                                subscribeToPackageUsingCardInternalPaymentMethod = failed(
                                    currentState.subscribeToPackageUsingCardInternalPaymentMethod,
                                    getErrorMessage(result.throwable)
                                )
                            )
                        }
                    }

                    subscribeCashChannel.onReceive { result ->
                        when (result) {
                            is PaymentPayloadResult.PaymentPayloadEmpty -> currentState.copy(
                                subscribeToPackageUsingCashInternalPaymentMethod = loading(currentState.subscribeToPackageUsingCashInternalPaymentMethod)
                            )
                            is PaymentPayloadResult.PaymentPayloadSuccess -> currentState.copy(
                                subscribeToPackageUsingCashInternalPaymentMethod = when (val payload =
                                    result.payload) {
                                    is PaymentSubmission.PaymentSubmissionEmpty -> succeeded(
                                        currentState.subscribeToPackageUsingCashInternalPaymentMethod,
                                        payload = SubscribeState.Idle
                                    )
                                    is PaymentSubmission.PaymentSubmissionFailure -> succeeded(
                                        currentState.subscribeToPackageUsingCashInternalPaymentMethod,
                                        payload = with(payload.error) {
                                            SubscribeState.Failure(
                                                title = title,
                                                message = message,
                                                errorCode = errorCode
                                            )
                                        }
                                    )
                                }
                            )
                            is PaymentPayloadResult.PaymentPayloadError -> currentState.copy(
                                subscribeToPackageUsingCashInternalPaymentMethod = failed(
                                    currentState.subscribeToPackageUsingCashInternalPaymentMethod,
                                    getErrorMessage(result.throwable)
                                )
                            )
                        }
                    }

                    subscribeFawryChannel.onReceive { result ->
                        when (result) {
                            is ResponseResult.ResponseIdle -> currentState.copy(
                                subscribeToPackageUsingFawryExternalService = loading(
                                    currentState.subscribeToPackageUsingFawryExternalService
                                )
                            )
                            is ResponseResult.ResponseSuccess -> currentState.copy(
                                subscribeToPackageUsingFawryExternalService = succeeded(
                                    currentState.subscribeToPackageUsingFawryExternalService,
                                    result.response
                                )
                            )
                            is ResponseResult.ResponseError2 -> currentState.copy(
                                subscribeToPackageUsingFawryExternalService = failed(
                                    currentState.subscribeToPackageUsingFawryExternalService,
                                    getErrorMessage(result.throwable)
                                )
                            )
                        }
                    }

                    subscribeMpesaChannel.onReceive { result ->
                        when (result) {
                            is ConfirmResult.ConfirmIdle -> currentState.copy(
                                subscribeToPackageUsingMpesaExternalService = loading(
                                    currentState.subscribeToPackageUsingMpesaExternalService
                                )
                            )
                            is ConfirmResult.ConfirmSuccess -> currentState.copy(
                                subscribeToPackageUsingMpesaExternalService = succeeded(
                                    currentState.subscribeToPackageUsingMpesaExternalService,
                                    result.response
                                )
                            )
                            is ConfirmResult.ConfirmError -> currentState.copy(
                                subscribeToPackageUsingMpesaExternalService = failed(
                                    currentState.subscribeToPackageUsingMpesaExternalService,
                                    getErrorMessage(result.throwable)
                                )
                            )
                        }
                    }

                    authorizeCardChannel.onReceive { result ->
                        when (result) {
                            is PaymentFlowResult.PaymentUrlResult.PaymentUrlIdle -> {
                                currentState.copy(authorizeCardIntent = withLoading(currentState.authorizeCardIntent))
                            }
                            is PaymentFlowResult.PaymentUrlResult.PaymentUrlSuccess -> {
                                // A null paymentUrl is published as an empty string, so this
                                // state's success case never holds null.
                                currentState.copy(authorizeCardIntent = withSuccess(currentState.authorizeCardIntent, result.paymentUrl ?: ""))
                            }
                            is PaymentFlowResult.PaymentUrlResult.PaymentUrlError -> {
                                currentState.copy(authorizeCardIntent = withError(
                                    currentState.authorizeCardIntent,
                                    getErrorMessage(result.throwable)
                                ))
                            }
                        }
                    }
                }

                // The state is published after every reduced result, including each initial
                // loading value. Subscribers therefore see loading before success or error for
                // every request.
                stateRelay.accept(currentState)
            }
        }
    }

    private fun RequestResult<*>.toSubscribeResult(): PaymentPayloadResult.PaymentPayloadSuccess = when (this) {
        is RequestResult.Success -> PaymentPayloadResult.PaymentPayloadSuccess(PaymentSubmission.PaymentSubmissionEmpty)
        is RequestResult.Error -> PaymentPayloadResult.PaymentPayloadSuccess(
            PaymentSubmission.PaymentSubmissionFailure(exception as ResponseError.ApiErrorException)
        )
    }

    /**
     * Only FAWRY and MPESA detail types map to their own options. Every other type, including
     * future ones, collapses to OTHER. OTHER never matches the Fawry or MPESA channels.
     */
    private fun DetailModel.toPaymentMethodType(): ExternalPaymentOption = when (type) {
        DetailModel.Type.FAWRY -> ExternalPaymentOption.FAWRY
        DetailModel.Type.MPESA -> ExternalPaymentOption.MPESA
        else -> ExternalPaymentOption.OTHER
    }

    /**
     * Only externalPaymentServices is rewritten, and the other payment method lists are copied
     * unchanged. A null services list stays null.
     */
    private fun markSelectedPaymentMethod(
        selectedDetailModel: ExternalPaymentOption,
        result: PaymentMethodsResult.PaymentMethodsSuccess
    ) = result.paymentMethods.copy(
        externalPaymentServices = result.paymentMethods
            .externalPaymentServices?.map { paymentServiceModel ->
                paymentServiceModel.copy(isSelected = paymentServiceModel.typeExternal == selectedDetailModel)
            }
    )
}
