/*
 * Stores a DateTimeItem in the cache as two strings, each being the toString text of a Joda
 * DateTime. toModel parses them back with the DateTime constructor, so the instant survives the
 * round trip.
 */
package app.mapper3

import app.model2.DateTimeItem
import app.model2.SelectableItem
import io.galvito.cache.models.DateTimeCache
import org.joda.time.DateTime

class DateTimeCacheMapper: ItemMapper<SelectableItem, Any> {

    fun toCache(model: DateTimeItem) = DateTimeCache(model.localDate.toString(), model.rawDate.toString())

    fun toModel(model: DateTimeCache) = DateTimeItem(DateTime(model.localDate), DateTime(model.rawDate))

    override fun mapFromItem(item: SelectableItem) = toCache(item as DateTimeItem)
}
