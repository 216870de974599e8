/*
 * Turns a BusinessMinoVioConfigurationRemote into a BusinessMinoVioConfigurationItem, converting
 * bus types, dates and coordinates through sub-mappers from ServiceLocator2.instance.
 */
package app.mapper3

import app.model2.BusinessMinoVioConfigurationItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.BusinessMinoVioConfigurationRemote

class MinoVioConfigurationMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(item: BusinessMinoVioConfigurationItem): BusinessMinoVioConfigurationRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(remote: BusinessMinoVioConfigurationRemote): BusinessMinoVioConfigurationItem {
        val mapper = ServiceLocator2.instance
        // Bus types keep the response order, with one domain bus type for each remote entry, and
        // an empty list stays empty. A missing roundTripEnabled defaults to true, so round trips
        // are enabled unless the response sets the flag to false.
        return BusinessMinoVioConfigurationItem(
            busTypes = remote.busTypes.map { mapper.busTypeRemoteMapper().toDomain(it) },
            firstAvailableDate = mapper.dateTimeRemoteMapper().toModel(remote.firstAvailableDate),
            pickupCoordinates = mapper.coordinatesMapper().toLocationModel(remote.pickupCoordinates),
            dropoffCoordinates = mapper.coordinatesMapper().toLocationModel(remote.dropoffCoordinates),
            roundTripEnabled = remote.roundTripEnabled ?: true
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as BusinessMinoVioConfigurationItem)
    }
}
