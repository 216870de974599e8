/*
 * Declares the suspending calls for the private-bus flow: configuration, summary, payment methods
 * and route fetches, plus sending the request. Personal and business variants exist where both
 * kinds apply, and they take the same place and request types. The confirmation view model calls
 * them one after another inside its intent mapping.
 */
package app.minovio

import app.model2.BusinessMinoVioConfigurationItem
import app.model2.BusinessMinoVioSummaryItem
import app.model2.MinoVioConfigurationItem
import app.model2.MinoVioConfirmRequestItem
import app.model2.MinoVioSummaryItem
import app.model2.MinoVioSummaryRequestItem
import app.model2.RouteItem
import app.model2.SelectedPlace
import app.model2.WalletTopupMethodsItem

/**
 * The private-bus (MinoVio) data the app asks the server for; MinoVioRemoteSource answers it.
 */
interface MinoVioRepository {

    /**
     * The two places are the pickup and dropoff that the confirmation screen maps from its intent.
     */
    suspend fun fetchMinoVioConfiguration(from: SelectedPlace, to: SelectedPlace): MinoVioConfigurationItem

    suspend fun fetchBusinessConfiguration(from: SelectedPlace, to: SelectedPlace): BusinessMinoVioConfigurationItem

    suspend fun fetchMinoVioSummary(params: MinoVioSummaryRequestItem): MinoVioSummaryItem

    /**
     * Takes the same request item as the personal summary but returns the business summary model.
     */
    suspend fun fetchBusinessSummary(params: MinoVioSummaryRequestItem): BusinessMinoVioSummaryItem

    /**
     * Returns the payment link the server sends when the request still has to be paid, else null.
     */
    suspend fun requestMinoVio(params: MinoVioConfirmRequestItem): String?

    suspend fun requestBusinessMinoVio(params: MinoVioConfirmRequestItem)

    suspend fun fetchMinoVioPaymentMethods(params: MinoVioSummaryRequestItem): WalletTopupMethodsItem

    /**
     * The route between the two places; the confirmation screen fetches it right after either
     * configuration.
     */
    suspend fun fetchMinoVioWayPoints(from: SelectedPlace, to: SelectedPlace): RouteItem
}
