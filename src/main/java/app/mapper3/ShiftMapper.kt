/*
 * Builds a ShiftItem from a ShiftRemote. The id, reservation flag and reservation id are copied,
 * and time and the optional deadline are converted with the date time mapper from
 * ServiceLocator2.instance. toRemote throws UnsupportedOperationException.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.ShiftItem
import io.galvito.remote.api.models.ShiftRemote

/**
 * Converts a Shift between the domain model and the remote layer.
 */
internal class ShiftMapper : ItemMapper<SelectableItem, Any> {

  fun toRemote(model: ShiftItem): ShiftRemote {
    throw UnsupportedOperationException()
  }

  fun toDomain(model: ShiftRemote): ShiftItem {
    return ShiftItem(id = model.id, time = ServiceLocator2.instance.dateTimeMapper()
        .toModel(model.time), isReserved = model.isReserved,
        reservationId = model.reservationId, deadline = model.deadline?.let {
      // Runs only for a non-null deadline; a missing deadline stays null in the ShiftItem.
      ServiceLocator2.instance.dateTimeMapper()
          .toModel(it)
    })
  }

  override fun mapFromItem(item: SelectableItem): Any = toRemote(item as ShiftItem)
}
