package app.mapper3

import app.model2.NearbyStationsItem
import app.model2.NearbyStationsItem.AvailableRadiusItem
import app.model2.NearbyStationsItem.AvailableRadiusItem.CommuteDataItem
import io.galvito.remote.api.models.NearbyStationsRemote
import io.galvito.remote.api.models.NearbyStationsRemote.AvailableRadiusRemote
import io.galvito.remote.api.models.NearbyStationsRemote.AvailableRadiusRemote.CommuteDataRemote

class NearbyStationsMapper : ItemMapper<NearbyStationsItem, NearbyStationsRemote> {

    fun toRemote(model: NearbyStationsItem): NearbyStationsRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: NearbyStationsRemote): NearbyStationsItem {
        // Both lists keep the remote order, and empty remote lists give empty domain lists.
        val radiuses = model.radiuses.map { AvailableRadiusMapper.toDomain(it) }
        // Each station keeps only its location, which is converted by the locationRemoteMapper
        // from MapperLocator rather than from ServiceLocator.instance.
        val stations = model.stations
            .map { NearbyStationsItem.StationItem(MapperLocator.locationRemoteMapper().toLocationModel(it.location)) }
        return NearbyStationsItem(radiuses = radiuses, stations = stations)
    }

    override fun mapFromItem(item: NearbyStationsItem): NearbyStationsRemote {
        return toRemote(item)
    }

    object AvailableRadiusMapper : ItemMapper<AvailableRadiusItem, AvailableRadiusRemote> {

        fun toRemote(model: AvailableRadiusItem): AvailableRadiusRemote {
            throw UnsupportedOperationException()
        }

        fun toDomain(model: AvailableRadiusRemote): AvailableRadiusItem {
            // The radius is copied unchanged, and the commute is converted by the sibling
            // CommuteDataMapper.
            return AvailableRadiusItem(model.radius, CommuteDataMapper.toDomain(model.commute))
        }

        override fun mapFromItem(item: AvailableRadiusItem): AvailableRadiusRemote {
            return toRemote(item)
        }
    }

    object CommuteDataMapper : ItemMapper<CommuteDataItem, CommuteDataRemote> {

        fun toRemote(model: CommuteDataItem): CommuteDataRemote {
            throw UnsupportedOperationException()
        }

        fun toDomain(model: CommuteDataRemote): CommuteDataItem {
            // A TravelModeMapper is created on every call, and the duration is copied unchanged.
            return CommuteDataItem(TravelModeMapper().toDomain(model.mode), model.duration)
        }

        override fun mapFromItem(item: CommuteDataItem): CommuteDataRemote {
            return toRemote(item)
        }
    }
}
