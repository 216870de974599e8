package travel.booking.mapper

import app.booking.items.DestinationDataItem
import app.mapper3.ItemMapper
import app.mapper.ServiceLocator
import io.galvito.remote.api.models.responses.travel.booking.DestinationDataRemote

class DestinationMapper : ItemMapper<DestinationDataItem, DestinationDataRemote> {
    override fun mapFromItem(model: DestinationDataItem): DestinationDataRemote {
        throw UnsupportedOperationException()
    }

    fun mapToUiModel(model: DestinationDataRemote): DestinationDataItem {
        val mapper = ServiceLocator
        return DestinationDataItem(
            mapper.timeMapper.mapToUiModel(model.time.toOffsetBasedDateTime()),
            mapper.stationMapper.mapToUiModel(model.station),
            mapper.cityMapper.mapToUiModel(model.city)
        )
    }
}
