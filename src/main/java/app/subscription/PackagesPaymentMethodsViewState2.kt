package app.subscription

import app.base.BaseViewState

/**
 * A wrapper class consisting of all the payment related view states.
 */
data class PackagesPaymentMethodsViewState constructor(
        val paymentMethods: GetPackagesPaymentMethodsViewState = GetPackagesPaymentMethodsViewState(),
        val subscribeToPackageUsingCardInternalPaymentMethod: SubscribeToPackageUsingInternalPaymentMethodViewState = SubscribeToPackageUsingInternalPaymentMethodViewState(),
        val subscribeToPackageUsingCashInternalPaymentMethod: SubscribeToPackageUsingInternalPaymentMethodViewState = SubscribeToPackageUsingInternalPaymentMethodViewState(),
        val subscribeToPackageUsingFawryExternalService: SubscribeToPackageUsingFawryExternalServiceViewState = SubscribeToPackageUsingFawryExternalServiceViewState(),
        val subscribeToPackageUsingMpesaExternalService: SubscribeToPackageUsingMpesaExternalServiceViewState = SubscribeToPackageUsingMpesaExternalServiceViewState(),
        val authorizeCardIntent: GetAuthorizeCardViewState = GetAuthorizeCardViewState()
) : BaseViewState(
        paymentMethods, subscribeToPackageUsingCardInternalPaymentMethod,
        subscribeToPackageUsingCashInternalPaymentMethod,
        subscribeToPackageUsingFawryExternalService, subscribeToPackageUsingMpesaExternalService,
        authorizeCardIntent
)
