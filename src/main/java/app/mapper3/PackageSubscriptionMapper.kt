/*
 * Builds domain package subscription data from its remote form. Remaining bookings and the default
 * flag are copied, and the end date goes through the date-time mapper from ServiceLocator.
 * toRemote, and so mapFromItem, throws UnsupportedOperationException.
 */
package app.mapper3

import app.model2.PackageSubscriptionData
import app.model2.SelectableItem
import io.galvito.remote.api.models.PackageSubscriptionDataRemote

class PackageSubscriptionMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: PackageSubscriptionData): PackageSubscriptionDataRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: PackageSubscriptionDataRemote): PackageSubscriptionData {
        return PackageSubscriptionData(
            remainingBookings = model.remainingBookings,
            endDate = ServiceLocator.instance.dateTimeMapper().toModel(model.endDate),
            appliedByDefault = model.appliedByDefault
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as PackageSubscriptionData)
}
