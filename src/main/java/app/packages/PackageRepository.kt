/*
 * Declares suspend calls that subscribe a subscriber to a package through a payment provider, list
 * the payment methods a package accepts, and subscribe with one of those methods.
 */
package app.packages

import app.model2.PaymentMethod
import app.model2.PaymentMethodsItem
import app.model2.PaymentProvider
import app.model2.SubscribeToPackageResponse2
import io.galvito.remote.api.models.requests.SubscribeToPackageRequest

/** Package subscriptions and the payment methods a package option accepts; SubscriptionRepositoryImpl serves it. */
interface PackageRepository {

    suspend fun subscribeToPackage(
        packageId: String,
        subscriberId: String,
        sourceId: String?,
        provider: PaymentProvider
    ): SubscribeToPackageResponse2

    suspend fun getPaymentMethods(packageId: String): PaymentMethodsItem

    /**
     * Unlike subscribeToPackage, this call returns no response. It also takes the request Source
     * along with the chosen method, and sourceId may be null here as it may be there.
     */
    suspend fun subscribeWithInternalPaymentMethod(
        packageId: String,
        subscriberId: String,
        sourceId: String?,
        method: PaymentMethod,
        source: SubscribeToPackageRequest.Source
    )
}
