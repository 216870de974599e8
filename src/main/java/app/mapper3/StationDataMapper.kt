/*
 * Converts one station entry of an ETA ride update both ways between
 * RideUpdateItem.ETAUpdateItem.StationDataItem and its remote counterpart nested in
 * TripUpdateRemote. Id, name, duration and arrival latency are copied unchanged, while location,
 * arrival date and schedule status each go through their own mapper from ServiceLocator. The two
 * directions mirror each other field for field.
 */
package app.mapper3

import app.model2.RideUpdateItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.TripUpdateRemote

class StationDataMapper : ItemMapper<SelectableItem, Any> {

    /**
     * The location, date-time and schedule-status mappers are fetched from ServiceLocator on every
     * call, so whatever instances the locator returns at that moment are used.
     */
    fun toRemote(model: RideUpdateItem.ETAUpdateItem.StationDataItem): TripUpdateRemote.ETAUpdateRemote.StationDataRemote {
        return TripUpdateRemote.ETAUpdateRemote.StationDataRemote(
            id = model.id,
            name = model.name,
            location = ServiceLocator.instance.locationMapper().toLocationRemote(model.location),
            duration = model.duration,
            arrivalDate = ServiceLocator.instance.dateTimeMapper().toRemote(model.arrivalDate),
            scheduleStatus = ServiceLocator.instance.scheduleStatusMapper().toRemote(model.scheduleStatus),
            arrivalLatency = model.arrivalLatency
        )
    }

    fun toDomain(model: TripUpdateRemote.ETAUpdateRemote.StationDataRemote) =
        RideUpdateItem.ETAUpdateItem.StationDataItem(
            id = model.id,
            name = model.name,
            location = ServiceLocator.instance.locationMapper().toLocationModel(model.location),
            duration = model.duration,
            arrivalDate = ServiceLocator.instance.dateTimeMapper().toModel(model.arrivalDate),
            scheduleStatus = ServiceLocator.instance.scheduleStatusMapper().toDomain(model.scheduleStatus),
            arrivalLatency = model.arrivalLatency
        )

    /**
     * The cast accepts only the nested StationDataItem; any other item throws ClassCastException.
     */
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as RideUpdateItem.ETAUpdateItem.StationDataItem)
}
