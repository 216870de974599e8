/*
 * Converts a remote timing model into the domain TimingItem. The date goes through the timestamp
 * mapper, and each trip goes, in order, through the trip mapper. Reverse mapping always throws.
 */
package app.mapper3

import app.model2.TimingItem
import io.galvito.remote.api.models.responses.TimingRemoteModel

internal class TimingMapper : ItemMapper<TimingItem, TimingRemoteModel> {
    fun toDomain(model: TimingRemoteModel): TimingItem {
        return TimingItem(
            date = MapperLocator.getTimestampMapper().toModel(model.date),
            trips = model.trips.map { MapperLocator.getTripMapper().toDomain(it) }
        )
    }

    override fun mapFromItem(model: TimingItem): TimingRemoteModel {
        throw UnsupportedOperationException()
    }
}
