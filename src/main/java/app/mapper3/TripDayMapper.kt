/*
 * Builds a TripDayItem from the remote trip day, converting the day's date and every time selector
 * with the same date-time mapper, so the selectors keep their remote order. toRemote and
 * mapFromItem throw UnsupportedOperationException.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TripDayItem
import io.galvito.remote.api.models.responses.TripDayRemote

class TripDayMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: TripDayItem): TripDayRemote {
        throw UnsupportedOperationException()
    }
    fun toModel(model: TripDayRemote): TripDayItem {
        return TripDayItem(
            date = ServiceLocator.instance.getDateTimeMapper().toModel(model.date),
            timeSelectors = model.timeSelectors.map {
                ServiceLocator.instance.getDateTimeMapper().toModel(it)
            }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        val value = toRemote(item as TripDayItem)
        return value
    }
}
