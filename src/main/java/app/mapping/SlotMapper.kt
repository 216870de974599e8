/*
 * Converts single seat cells between the UI Seat hierarchy and the XfSeat hierarchy in both
 * directions, one case each for empty space, vacant seats and booked seats. Every case copies
 * column, row and level. Both seat kinds also copy id and label, and only vacant seats carry
 * fareClassId and isSelected. Both when expressions have no else branch, so a new subtype on
 * either side needs a branch here before the code compiles.
 */
package app.mapping

import app.mapper4.Mapper
import app.model2.Seat as XfSeat
import app.seating.Seat

class SlotMapper : Mapper<Seat, XfSeat> {
    fun toDomain(model: Seat): XfSeat {
        return when (model) {
            is Seat.EmptySpace -> XfSeat.EmptySpace(
                column = model.column,
                row = model.row,
                level = model.level
            )

            is Seat.LabeledSeat.VacantSeat -> XfSeat.OccupiedSeat.VacantSeat(
                column = model.column,
                row = model.row,
                level = model.level,
                id = model.id,
                label = model.label,
                fareClassId = model.fareClassId,
                isSelected = model.isSelected
            )

            is Seat.LabeledSeat.BookedSeat -> XfSeat.OccupiedSeat.BookedSeat(
                column = model.column,
                row = model.row,
                level = model.level,
                id = model.id,
                label = model.label
            )
        }
    }


    fun toModel(model: XfSeat): Seat {
        return when (model) {
            is XfSeat.EmptySpace -> {
                Seat.EmptySpace(
                    column = model.column,
                    row = model.row,
                    level = model.level
                )
            }

            is XfSeat.OccupiedSeat.BookedSeat -> {
                Seat.LabeledSeat.BookedSeat(
                    column = model.column,
                    row = model.row,
                    level = model.level,
                    id = model.id,
                    label = model.label
                )
            }

            is XfSeat.OccupiedSeat.VacantSeat -> {
                // Only here do fareClassId and isSelected come back, which keeps a vacant seat's
                // selection state when the deck grid is rebuilt.
                Seat.LabeledSeat.VacantSeat(
                    column = model.column,
                    row = model.row,
                    level = model.level,
                    id = model.id,
                    label = model.label,
                    fareClassId = model.fareClassId,
                    isSelected = model.isSelected
                )
            }

        }
    }
}
