/*
 * Subscribes to a package with an in-app payment method and reports the outcome as a RequestResult
 * instead of throwing API errors.
 */
package app.packages.usecase

import app.model2.PaymentMethod
import app.packages.PackageRepository
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError
import io.galvito.remote.api.models.requests.SubscribeToPackageRequest

class SubscribeToPackageUseCase(private val repo: PackageRepository) {

    /**
     * When callers omit source, it defaults to the package-listing flow.
     */
    suspend fun subscribeToPackage(
        packageId: String,
        customerId: String,
        reference: String?,
        method: PaymentMethod,
        source: SubscribeToPackageRequest.Source = SubscribeToPackageRequest.Source.PACKAGES_LISTING_FLOW
    ): RequestResult<Unit> = try {
        repo.subscribeWithInternalPaymentMethod(
            packageId = packageId,
            subscriberId = customerId,
            sourceId = reference,
            method = method,
            source = source
        )
        // Reached only when the repository call returns without throwing.
        RequestResult.Success(Unit)
    } catch (e: ResponseError.ApiErrorException) {
        // Only API errors become Error results, rebuilt with the same title, message and code; any
        // other exception still propagates to the caller.
        RequestResult.Error(ResponseError.ApiErrorException(e.title, e.message, e.errorCode))
    }
}
