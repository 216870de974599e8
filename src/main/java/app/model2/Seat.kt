/*
 * Models the cells of a seat layout as a closed hierarchy: either empty space or an occupied cell
 * that is vacant or booked, each placed by row, column and level.
 */
package app.model2

sealed class Seat : SelectableItem {
    abstract val row: Int
    abstract val column: Int
    abstract val level: Int

    /**
     * The constructor takes column before row, unlike the order of the abstract properties.
     */
    data class EmptySpace(
        override val column: Int,
        override val row: Int,
        override val level: Int
    ) : Seat()

    /**
     * Adds the label and id that only vacant and booked seats carry.
     */
    sealed class OccupiedSeat(
        override val column: Int,
        override val row: Int,
        override val level: Int,
        open val label: String,
        open val id: String
    ) : Seat() {
        /**
         * Only vacant seats carry a fare class id and selection state.
         */
        data class VacantSeat(
            override val id: String,
            override val column: Int,
            override val row: Int,
            override val level: Int,
            override val label: String,
            val fareClassId: String,
            val isSelected: Boolean
        ) : OccupiedSeat(column, row, level, label, id)

        data class BookedSeat(
            override val id: String,
            override val column: Int,
            override val row: Int,
            override val level: Int,
            override val label: String
        ) : OccupiedSeat(column, row, level, label, id)
    }
}
