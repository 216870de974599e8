package app.crosssell2

import app.model2.PaymentMethod
import app.packages.usecase.SubscribeToPackageUseCase
import io.galvito.remote.api.models.requests.SubscribeToPackageRequest

/** A subscription the commuter-package sheet asks for: the option, the rider and how they pay. */
data class CrossSellSubscription(val packageOptionId: String, val customerId: String, val method: PaymentMethod)

/** Subscribes the rider to the option from the booking's cross-sell flow. */
internal suspend fun SubscribeToPackageUseCase.invoke(request: CrossSellSubscription) = subscribeToPackage(
    packageId = request.packageOptionId,
    customerId = request.customerId,
    reference = null,
    method = request.method,
    source = SubscribeToPackageRequest.Source.CROSS_SELL_FLOW
)
