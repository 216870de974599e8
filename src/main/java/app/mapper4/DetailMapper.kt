/*
 * Builds the UI subscription detail wrapper from a SubscriptionDataItem. It runs inside
 * ServiceLocator.ApiMapper so that the detail kind mapper converts the payment option type and the
 * date-time mapper converts the expiration date, which becomes the next payment date. The
 * reference id, external service code and subscription id are copied unchanged.
 */
package app.mapper4

import app.model2.SubscriptionDataItem
import app.ui.model.DetailModel

class DetailMapper : Mapper<SubscriptionDataItem, DetailModel.DetailModelWrapper> {

    fun convert(model: DetailModel.DetailModelWrapper): SubscriptionDataItem = toData(model)

    fun toData(model: DetailModel.DetailModelWrapper): SubscriptionDataItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: SubscriptionDataItem): DetailModel.DetailModelWrapper =
        with(ServiceLocator.ApiMapper) {
            DetailModel.DetailModelWrapper(
                paymentOption = detailKindMapper.toModel(model.paymentOptionType),
                referenceId = model.referenceId,
                externalServiceCode = model.externalServiceCode,
                nextPaymentDate = dateTimeMapper().toModel(model.expirationDate),
                subscriptionId = model.subscriptionId,
            )
        }
}
