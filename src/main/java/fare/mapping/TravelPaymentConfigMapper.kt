/*
 * Builds a TravelPaymentConfigItem from a TravelPaymentConfigResponse. The url, postPaymentUrl and
 * paymentReferenceId are read from the response's configuration. Fare details are converted
 * through ServiceLocator's fareDetailsMapper.fromModel. The other direction is not supported.
 */
package fare.mapping

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import io.galvito.remote.api.models.responses.travel.payment.TravelPaymentConfigResponse
import cymevan.TravelPaymentConfigItem

class TravelPaymentConfigMapper: ItemMapper<TravelPaymentConfigItem, TravelPaymentConfigResponse> {
    override fun mapFromItem(model: TravelPaymentConfigItem): TravelPaymentConfigResponse {
        // Item-to-response mapping always throws UnsupportedOperationException.
        throw UnsupportedOperationException()
    }

    fun fromModel(model: TravelPaymentConfigResponse): TravelPaymentConfigItem {
        val fareDetails = ServiceLocator.fareDetailsMapper().fromModel(model.fareDetails)
        return TravelPaymentConfigItem(
            url = model.configuration.url,
            postPaymentUrl = model.configuration.postPaymentUrl,
            paymentReferenceId = model.configuration.paymentReferenceId,
            fareDetails = fareDetails
        )
    }
}
