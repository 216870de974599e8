package app.minovio

import app.mapper3.ServiceLocator
import app.model2.MinoVioConfirmRequestItem
import app.model2.MinoVioSummaryRequestItem
import app.model2.SelectedPlace
import io.galvito.remote.api.ApiServiceInteractor

/**
 * Each call maps domain input to a request DTO, awaits the API call and maps the reply back
 * through mappers looked up from ServiceLocator.instance on every call.
 */
class MinoVioRemoteSource(
    private val apiService: ApiServiceInteractor
) : BookingMessage {

    override suspend fun fetchMinoVioConfiguration(
        from: SelectedPlace,
        to: SelectedPlace
    ): MinoVioConfigurationResult =
        apiService.getMinoVioConfiguration(
            ServiceLocator.instance.selectedPlaceMapper().toRemote(from),
            ServiceLocator.instance.selectedPlaceMapper().toRemote(to)
        ).await().let { ServiceLocator.instance.minoVioConfigurationMapper().toDomain(it) }

    override suspend fun fetchBusinessConfiguration(
        from: SelectedPlace,
        to: SelectedPlace
    ): MinoVioConfigurationResult {
        val fromRemote = ServiceLocator.instance.selectedPlaceMapper().toRemote(from)
        val toRemote = ServiceLocator.instance.selectedPlaceMapper().toRemote(to)
        // the mapper is taken before the request is sent
        val mapper = ServiceLocator.instance.businessMinoVioConfigurationMapper()
        // Any exception thrown by await propagates to the caller; nothing here catches or retries.
        return apiService
            .getBusinessMinoVioConfiguration(
                requestDTO = fromRemote,
                toRequestDTO = toRemote
            ).await()
            .let { mapper.toDomain(it) }
    }

    override suspend fun fetchMinoVioSummary(
        params: MinoVioSummaryRequestItem
    ): MinoVioSummary =
        apiService.getMinoVioSummary(
            ServiceLocator.instance.minoVioSummaryRequestMapper().toRemote(params)
        ).await().let { ServiceLocator.instance.minoVioSummaryMapper().toDomain(it) }

    /**
     * Shares the request mapper with the private summary but maps the reply with the business
     * summary mapper.
     */
    override suspend fun fetchBusinessSummary(
        params: MinoVioSummaryRequestItem
    ): MinoVioSummary =
        apiService.getBusinessMinoVioSummary(
            ServiceLocator.instance.minoVioSummaryRequestMapper().toRemote(params)
        ).await().let { ServiceLocator.instance.businessMinoVioSummaryMapper().toDomain(it) }

    override suspend fun requestMinoVio(params: MinoVioConfirmRequestItem): Unit =
        apiService.requestMinoVio(
            ServiceLocator.instance.minoVioConfirmRequestMapper().toRemote(params)
        ).await()

    /**
     * The reply is awaited only to wait for completion and surface failures; its value is
     * discarded.
     */
    override suspend fun requestBusinessMinoVio(params: MinoVioConfirmRequestItem) {
        apiService.requestBusinessMinoVio(
            ServiceLocator.instance.businessMinoVioConfirmRequestMapper().toRemote(params)
        ).await()
    }


    /**
     * Payment methods are requested with the same request item as the summary.
     */
    override suspend fun fetchMinoVioPaymentMethods(
        params: MinoVioSummaryRequestItem
    ): MinoVioPaymentMethodsEntity =
        apiService.getMinoVioPaymentMethods(
            ServiceLocator.instance.minoVioSummaryRequestMapper().toRemote(params)
        ).await().let { ServiceLocator.instance.minoVioPaymentMethodsMapper().toDomain(it) }

    override suspend fun fetchMinoVioWayPoints(
        from: SelectedPlace,
        to: SelectedPlace
    ): MinoVioWayPoints =
        apiService
            .getMinoVioWayPoints(
                requestDTO = ServiceLocator.instance.selectedPlaceMapper().toRemote(from),
                toRequestDTO = ServiceLocator.instance.selectedPlaceMapper().toRemote(to)
            ).await()
            .let {
                ServiceLocator.instance.wayPointsMapper().toWayPoints(it)
            }

}
