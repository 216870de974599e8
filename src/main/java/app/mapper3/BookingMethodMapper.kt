/*
 * Translates between BookingMode and BookingMethodRemote in both directions, each constant to its
 * same-named counterpart; mapFromItem yields the remote form.
 */
package app.mapper3

import app.model2.BookingMode
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.BookingMethodRemote

class BookingMethodMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: BookingMode): BookingMethodRemote {
        return when(model){
            BookingMode.REGULAR -> BookingMethodRemote.REGULAR
            BookingMode.ON_SPOT -> BookingMethodRemote.ON_SPOT
        }
    }

    fun toDomain(model: BookingMethodRemote): BookingMode {
        return when (model) {
            BookingMethodRemote.REGULAR -> BookingMode.REGULAR
            BookingMethodRemote.ON_SPOT -> BookingMode.ON_SPOT
        }
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as BookingMode)

}
