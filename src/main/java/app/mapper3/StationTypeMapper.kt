/*
 * Maps a remote station type to the TripStopType of the same name: PICKUP, DROPOFF or BOTH. The
 * when has no else branch, so every remote value needs its own branch. The reverse direction
 * throws.
 */
package app.mapper3

import app.model2.TripStopType
import io.galvito.remote.api.models.StationTypeRemote

class StationTypeMapper: ItemMapper<TripStopType, StationTypeRemote> {

    override fun mapFromItem(model: TripStopType): StationTypeRemote = throw UnsupportedOperationException()

    override fun toModel(model: StationTypeRemote): TripStopType = when (model) {
        StationTypeRemote.PICKUP -> TripStopType.PICKUP
        StationTypeRemote.DROPOFF -> TripStopType.DROPOFF
        StationTypeRemote.BOTH -> TripStopType.BOTH
    }
}
