/*
 * Builds the MinoVioSummaryRequestRemote request body from a MinoVioSummaryRequestItem. Both
 * locations, the bus type and the dates are converted with mappers from ServiceLocator.instance,
 * and mapFromItem delegates here.
 */
package app.mapper3

import app.model2.MinoVioSummaryRequestItem
import io.galvito.remote.api.models.requests.MinoVioSummaryRequestRemote

class MinoVioSummaryRequestMapper : ItemMapper<MinoVioSummaryRequestItem, MinoVioSummaryRequestRemote> {

    fun toRemote(model: MinoVioSummaryRequestItem): MinoVioSummaryRequestRemote {
        // outBoundStartDate is always converted. inboundStartDate is optional: when it is null it
        // stays null, and the date mapper is never called for it.
        return MinoVioSummaryRequestRemote(
            pickupLocation = ServiceLocator.instance.locationRemoteMapper().toLocationRemote(model.pickupLocation),
            dropoffLocation = ServiceLocator.instance.locationRemoteMapper().toLocationRemote(model.dropoffLocation),
            selectedBusType = ServiceLocator.instance.busTypeRemoteMapper().toRemote(model.selectedBusType),
            outBoundStartDate = ServiceLocator.instance.dateTimeRemoteMapper().toRemote(model.outBoundStartDate),
            inboundStartDate = model.inboundStartDate
                ?.let { ServiceLocator.instance.dateTimeRemoteMapper().toRemote(it) }
        )
    }

    override fun mapFromItem(item: MinoVioSummaryRequestItem): MinoVioSummaryRequestRemote {
        return toRemote(item)
    }
}
