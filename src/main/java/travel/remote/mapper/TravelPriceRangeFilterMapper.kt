/*
 * Maps a remote price range filter to a domain item. The minimum and maximum are copied as they
 * are, and the currency is converted by currencyMapper from ServiceLocator. The remote direction
 * always throws.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import app.model2.SelectableItem
import app.model2.TravelPriceRangeFilterItem
import io.galvito.remote.api.models.travel.TravelPriceRangeFilterRemote

class TravelPriceRangeFilterMapper: ItemMapper<SelectableItem, Any> {

    fun toRemote(model: TravelPriceRangeFilterItem): TravelPriceRangeFilterRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TravelPriceRangeFilterRemote): TravelPriceRangeFilterItem {
        // The bounds are not checked against each other, so a remote minimum greater than the
        // maximum is passed on as it is.
        return TravelPriceRangeFilterItem(
            rangeMinimum = model.rangeMinimum,
            rangeMaximum = model.rangeMaximum,
            rangeCurrency = ServiceLocator.instance.currencyMapper().toModel(model.rangeCurrency),
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as TravelPriceRangeFilterItem)
    }
}
