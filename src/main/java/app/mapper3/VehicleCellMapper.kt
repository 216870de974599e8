/*
 * Turns remote vehicle-layout cells into Seat values for one row of one level, both fixed when the
 * mapper is constructed, so each row and level needs its own instance.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.Seat
import io.galvito.remote.api.models.travel.VehicleCellRemote

/**
 * Level (deck) and row come from the constructor because the remote cell carries only its
 * column as index.
 */
class VehicleCellMapper(
    private val level: Int,
    private val row: Int
) : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: Seat): VehicleCellRemote {
        throw UnsupportedOperationException()
    }

    /**
     * A seat cell becomes a VacantSeat when isVacant is true and a BookedSeat otherwise, with its
     * index used as the column in both cases; an UnSupportedCell becomes an EmptySpace at the same
     * position. Vacant seats always start with isSelected false.
     */
    fun toDomain(model: VehicleCellRemote): Seat =
        when (model) {
            is VehicleCellRemote.Seat -> {
                // checkNotNull below throws IllegalStateException with its message when a vacant
                // seat arrives without a fare class id, while booked seats never read that field.
                if (model.isVacant) Seat.OccupiedSeat.VacantSeat(
                    level = level,
                    row = row,
                    column = model.index,
                    id = model.id,
                    label = model.label,
                    fareClassId = checkNotNull(model.fareClassId) { "Fare class id should not be null for vacant seats" },
                    isSelected = false
                )
                else Seat.OccupiedSeat.BookedSeat(
                    level = level,
                    row = row,
                    column = model.index,
                    id = model.id,
                    label = model.label
                )
            }
            is VehicleCellRemote.UnSupportedCell -> Seat.EmptySpace(model.index, row, level)
        }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as Seat)
}
