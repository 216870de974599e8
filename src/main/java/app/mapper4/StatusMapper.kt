/*
 * Builds a Subscription UI model from a SubscriptionDetailsItem. First the subscription state
 * becomes a status. That status then picks which mapper decodes the shared subscriptionData
 * payload, so the status must be mapped before the detail.
 */
package app.mapper4

import app.model2.SubscriptionDetailsItem
import app.ui.model.DetailModel
import app.ui.model.Subscription
import app.ui.model.UiModel

class StatusMapper : Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any {
        return toDomain(model as Subscription)
    }

    fun toDomain(model: Subscription): SubscriptionDetailsItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: SubscriptionDetailsItem): Subscription {
        val apiMapper = ServiceLocator.ApiMapper
        val status = apiMapper.subscriptionStatusMapper()
            .toModel(model.subscriptionState)
        // The detail payload is decoded by the mapper matching the subscription state
        val data: DetailModel = when (status) {
            Subscription.SubscriptionStatus.PENDING_PAYMENT -> apiMapper.detailMapper.toModel(model.subscriptionData)
            Subscription.SubscriptionStatus.SUBSCRIBED -> apiMapper.activeSubscriptionMapper().toModel(model.subscriptionData)
        }
        return Subscription(status = status, detail = data)
    }
}
