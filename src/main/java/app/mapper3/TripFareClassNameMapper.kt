/*
 * Turns a remote fare class name into a TagData holding just its name, and casts incoming
 * selectable items to TagData on the other path.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TagData
import io.galvito.remote.api.models.TripFareClassNameRemote

class TripFareClassNameMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: TagData): TripFareClassNameRemote = throw UnsupportedOperationException()

    fun toDomain(model: TripFareClassNameRemote): TagData = TagData(model.name)

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as TagData)
}
