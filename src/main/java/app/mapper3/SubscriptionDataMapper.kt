/*
 * Converts a remote subscription record into SubscriptionDataItem, in one direction only.
 */
package app.mapper3

import app.model2.SubscriptionDataItem
import io.galvito.remote.api.models.SubscriptionDataRemote

class SubscriptionDataMapper : ItemMapper<SubscriptionDataItem, SubscriptionDataRemote> {

    override fun mapFromItem(model: SubscriptionDataItem): SubscriptionDataRemote = throw UnsupportedOperationException()

    /**
     * Ids, the service code, and the remaining bookings and days are copied as they are. Only the
     * payment option type and the expiration date are converted, through mappers from
     * ServiceLocator.
     */
    override fun toModel(model: SubscriptionDataRemote) = SubscriptionDataItem(
        paymentOptionType = ServiceLocator.instance.subscriptionPaymentOptionMapper().toDomain(model.paymentOptionType),
        referenceId = model.referenceId,
        remainingBookings = model.remainingBookings,
        remainingDays = model.remainingDays,
        externalServiceCode = model.externalServiceCode,
        expirationDate = ServiceLocator.instance.dateTimeMapper().toModel(model.expirationDate),
        subscriptionId = model.subscriptionId
    )

}
