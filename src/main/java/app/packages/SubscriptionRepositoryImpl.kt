/*
 * Handles package subscription and payment-method lookup over the remote API. Each method suspends
 * on await of its API call. Inputs are mapped to their remote form and responses to models through
 * mappers taken from ServiceLocator.instance at call time. No method catches errors, so failures
 * from the call or await reach the caller.
 */
package app.packages

import app.mapper3.ServiceLocator
import app.model2.PaymentMethod
import app.model2.PaymentMethodsItem
import app.model2.PaymentProvider
import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.remote.api.models.requests.SubscribeToPackageRequest

class SubscriptionRepositoryImpl(private val apiService: ApiServiceInteractor) : PackageRepository {


  /**
   * Subscribes through an external payment service. The provider is mapped to its remote form, a
   * null sourceId is passed through unchanged, and the mapped response is returned.
   */
  override suspend fun subscribeToPackage(
    packageId: String,
    subscriberId: String,
    sourceId: String?,
    provider: PaymentProvider
  ) = apiService.subscribeToPackageUsingExternalService(
    packageId, subscriberId, sourceId,
    ServiceLocator.instance.paymentProviderMapper().toRemote(provider)
  ).await().let { response ->
    ServiceLocator.instance.subscribeToPackageMapper().toModel(response)
  }

  override suspend fun getPaymentMethods(packageId: String): PaymentMethodsItem =
    apiService.getPackagesPaymentMethods(packageId)
      .await()
      .let { response ->
        ServiceLocator.instance.packagePaymentMethodMapper().toModel(response)
      }

  /**
   * Subscribes with an internal payment method and the given request source. It awaits completion
   * but discards the response and returns nothing.
   */
  override suspend fun subscribeWithInternalPaymentMethod(
    packageId: String,
    subscriberId: String,
    sourceId: String?,
    method: PaymentMethod,
    source: SubscribeToPackageRequest.Source
  ) {
    apiService.subscribeToPackageUsingInternalPaymentMethod(
      packageId, subscriberId, sourceId,
      ServiceLocator.instance.packageInternalPaymentMethodTypeMapper().toRemote(method),
      source
    ).await()
  }
}
