/*
 * Builds a booking destination item from its remote form and relies on ServiceLocator's shared
 * mappers for each part. Mapping back always throws UnsupportedOperationException.
 */
package travel.booking.mapper

import app.booking.items.DestinationDataItem
import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import io.galvito.remote.api.models.responses.travel.booking.DestinationDataRemote

class DestinationMapper : ItemMapper<DestinationDataItem, DestinationDataRemote> {
    override fun mapFromItem(model: DestinationDataItem): DestinationDataRemote {
        throw UnsupportedOperationException()
    }

    /**
     * The time is first converted to an offset-based date time for the date-time mapper. The city
     * goes through the travel city mapper.
     */
    fun mapToUiModel(model: DestinationDataRemote): DestinationDataItem {
        val mapper = ServiceLocator
        return DestinationDataItem(
            mapper.dateTimeMapper.toModel(model.time.toOffsetBasedDateTime()),
            mapper.stationMapper.toDomain(model.station),
            mapper.travelCityMapper.mapToUiModel(model.city)
        )
    }
}
