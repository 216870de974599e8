/*
 * Builds a domain package option from its remote form by copying plain fields and handing nested
 * values to other mappers. toRemote always throws UnsupportedOperationException, and mapFromItem
 * forwards to it.
 */
package app.mapper3

import app.model2.PackageOptionDetailsItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.PackageOptionDetailsRemote

class PackageOptionDetailsMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: PackageOptionDetailsItem): PackageOptionDetailsRemote {
        throw UnsupportedOperationException()
    }

    /**
     * The price, option type, percentage and flat fee mappers are created fresh on each call,
     * while the subscription period mapper comes from ServiceLocator. The remote description
     * becomes optionDescription. Percentage and flat fee are optional, so a null remote value
     * stays null and never reaches its mapper.
     */
    fun toDomain(model: PackageOptionDetailsRemote): PackageOptionDetailsItem {
        return PackageOptionDetailsItem(
            id = model.id,
            name = model.name,
            subscriptionPrice = PriceMapper2().toDomain(model.subscriptionPrice),
            bookingCount = model.bookingCount,
            subscriptionPeriod = ServiceLocator.instance.subscriptionPeriodMapper().toDomain(model.subscriptionPeriod),
            optionDescription = model.description,
            optionType = PackageOptionTypeMapper().toDomain(model.optionType),
            percentage = model.percentage?.let { PercentageDiscountMapper().toDomain(it) },
            flatFee = model.flatFee?.let { FlatFeeMapper().toDomain(it) },
            maxBookingPerDay = model.maxBookingPerDay,
            icon = model.icon,
            isHighlighted = model.isHighlighted
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as PackageOptionDetailsItem)
}
