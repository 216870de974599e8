package app.minovio

import app.model2.MinoVioSummaryRequestItem
import app.model2.WalletTopupMethodsItem

/**
 * The private-bus (MinoVio) data the app asks the server for; MinoVioRemoteSource answers it.
 */
interface MinoVioRepository {

    suspend fun fetchMinoVioPaymentMethods(params: MinoVioSummaryRequestItem): WalletTopupMethodsItem
}
