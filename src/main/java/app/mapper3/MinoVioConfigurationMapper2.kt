/*
 * Reads a remote MinoVio configuration into its item form in one direction only, because
 * mapFromItem throws.
 */
package app.mapper3

import app.model2.MinoVioConfigurationItem
import io.galvito.remote.api.models.responses.MinoVioConfigurationRemote

class MinoVioConfigurationMapper2 : ItemMapper<MinoVioConfigurationItem, MinoVioConfigurationRemote> {

    override fun mapFromItem(model: MinoVioConfigurationItem): MinoVioConfigurationRemote = throw UnsupportedOperationException()

    /**
     * Bus types are converted in list order and the first available date goes through the
     * date-time mapper. Pickup and dropoff coordinates both use toLocationModel of the coordinates
     * mapper, and all of these mappers are taken from ServiceLocator.
     */
    override fun toModel(model: MinoVioConfigurationRemote) = MinoVioConfigurationItem(
            busTypes = model.busTypes.map { ServiceLocator.instance.busTypeMapper().toDomain(it) },
            firstAvailableDate = ServiceLocator.instance.dateTimeMapper().toModel(model.firstAvailableDate),
            pickupCoordinates = ServiceLocator.instance.coordinatesMapper().toLocationModel(model.pickupCoordinates),
            dropoffCoordinates = ServiceLocator.instance.coordinatesMapper().toLocationModel(model.dropoffCoordinates)
    )

}
