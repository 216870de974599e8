/*
 * Copies localDate and rawDate straight between DateTimeItem and DateTimeRemote with no
 * conversion. mapFromItem sends a selected item in its remote form.
 */
package app.mapper3

import app.model2.DateTimeItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.DateTimeRemote

class DateTimeMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: DateTimeItem) = DateTimeRemote(model.localDate, model.rawDate)

    fun toModel(model: DateTimeRemote) = DateTimeItem(model.localDate, model.rawDate)

    override fun mapFromItem(item: SelectableItem) = toRemote(item as DateTimeItem)
}
