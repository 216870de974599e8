/*
 * Builds a LineStationItem from LineStationRemote, copying id and name and turning the remote
 * station type into the domain type through the station-type mapper's toModel from ServiceLocator.
 */
package app.mapper3

import app.model2.LineStationItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.LineStationRemote

class LineStationMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: LineStationItem): LineStationRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: LineStationRemote) = LineStationItem(
        id = model.id,
        name = model.name,
        type = ServiceLocator.instance.stationTypeMapper().toModel(model.type)
    )

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as LineStationItem)
}
