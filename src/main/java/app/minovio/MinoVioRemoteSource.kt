/*
 * Backs the MinoVio repository with remote calls: each method turns its domain arguments into
 * request form with a mapper looked up from ServiceLocator.instance, calls the matching
 * ApiServiceInteractor endpoint, awaits the reply and maps it back into a domain item. No state is
 * held besides the injected apiService, and mappers are fetched anew on every call. Plain and
 * business variants share the same request mappers but use separate response mappers. Nothing is
 * caught here, so any failure from a call or from await reaches the caller.
 */
package app.minovio

import app.mapper3.ServiceLocator
import app.model2.BusinessMinoVioConfigurationItem
import app.model2.BusinessMinoVioSummaryItem
import app.model2.MinoVioConfigurationItem
import app.model2.MinoVioConfirmRequestItem
import app.model2.MinoVioSummaryItem
import app.model2.MinoVioSummaryRequestItem
import app.model2.RouteItem
import app.model2.SelectedPlace
import app.model2.WalletTopupMethodsItem
import io.galvito.remote.api.ApiServiceInteractor

class MinoVioRemoteSource(
    private val apiService: ApiServiceInteractor
) : MinoVioRepository {

    override suspend fun fetchMinoVioConfiguration(
        from: SelectedPlace,
        to: SelectedPlace
    ): MinoVioConfigurationItem =
        apiService.getMinoVioConfiguration(
            ServiceLocator.instance.selectedPlaceMapper().toRemote(from),
            ServiceLocator.instance.selectedPlaceMapper().toRemote(to)
        ).await().let { ServiceLocator.instance.minoVioConfigurationMapper().toModel(it) }

    override suspend fun fetchBusinessConfiguration(
        from: SelectedPlace,
        to: SelectedPlace
    ): BusinessMinoVioConfigurationItem {
        // Both places are converted up front, on the calling coroutine, so a mapping failure stops
        // the method before any request is made.
        val fromRemote = ServiceLocator.instance.selectedPlaceMapper().toRemote(from)
        val toRemote = ServiceLocator.instance.selectedPlaceMapper().toRemote(to)
        // the mapper is taken before the request is sent
        val mapper = ServiceLocator.instance.businessMinoVioConfigurationMapper()
        return apiService
            .getBusinessMinoVioConfiguration(
                pickupPoint = fromRemote,
                dropoffPoint = toRemote
            ).await()
            .let { mapper.toDomain(it) }
    }

    /**
     * Summary, business summary and payment methods all send the request built by
     * minoVioSummaryRequestMapper, so a change there affects all three.
     */
    override suspend fun fetchMinoVioSummary(
        params: MinoVioSummaryRequestItem
    ): MinoVioSummaryItem =
        apiService.getMinoVioSummary(
            ServiceLocator.instance.minoVioSummaryRequestMapper().toRemote(params)
        ).await().let { ServiceLocator.instance.minoVioSummaryMapper().toMinoVioSummaryModel(it) }

    override suspend fun fetchBusinessSummary(
        params: MinoVioSummaryRequestItem
    ): BusinessMinoVioSummaryItem =
        apiService.getBusinessMinoVioSummary(
            ServiceLocator.instance.minoVioSummaryRequestMapper().toRemote(params)
        ).await().let { ServiceLocator.instance.businessMinoVioSummaryMapper().toDomain(it) }

    /**
     * Only payment_url is kept from the reply and returned as is; the rest of the reply is
     * dropped.
     */
    override suspend fun requestMinoVio(params: MinoVioConfirmRequestItem): String? =
        apiService.requestMinoVio(
            ServiceLocator.instance.minoVioConfirmRequestMapper().toRemote(params)
        ).await().payment_url

    override suspend fun requestBusinessMinoVio(params: MinoVioConfirmRequestItem) {
        // The reply is awaited only so the call suspends until the request completes; its body is
        // discarded and Unit is returned.
        apiService.requestBusinessMinoVio(
            ServiceLocator.instance.minoVioConfirmRequestMapper().toRemote(params)
        ).await()
    }


    override suspend fun fetchMinoVioPaymentMethods(
        params: MinoVioSummaryRequestItem
    ): WalletTopupMethodsItem =
        apiService.getMinoVioPaymentMethods(
            ServiceLocator.instance.minoVioSummaryRequestMapper().toRemote(params)
        ).await().let { ServiceLocator.instance.minoVioPaymentMethodsMapper().toPaymentMethodsModel(it) }

    override suspend fun fetchMinoVioWayPoints(
        from: SelectedPlace,
        to: SelectedPlace
    ): RouteItem =
        apiService
            .getMinoVioWayPoints(
                pickupPoint = ServiceLocator.instance.selectedPlaceMapper().toRemote(from),
                dropoffPoint = ServiceLocator.instance.selectedPlaceMapper().toRemote(to)
            ).await()
            .let {
                // The reply for the route between the pickup and dropoff points is mapped into a
                // RouteItem.
                ServiceLocator.instance.wayPointsMapper().toDomain(it)
            }

}
