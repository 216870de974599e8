/*
 * Describes how seat picking is constrained: either no selection at all, or a cap on how many
 * seats may be chosen. The cap applies either to a first-time pick or to editing an earlier pick,
 * which also carries the seats already chosen. The limited cases share maxSelectableSeats through
 * the intermediate sealed class, so code that needs only the cap can match SeatSelectionLimit.
 */
package app.travel.model

sealed class SeatSelection {
    /**
     * A singleton object, so identity equality is enough and no equals override is needed.
     */
    object SeatSelectionNone : SeatSelection()

    sealed class SeatSelectionLimit : SeatSelection() {
        abstract val maxSelectableSeats: Int

        class FirstTimeSelection(
            override val maxSelectableSeats: Int
        ) : SeatSelectionLimit() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FirstTimeSelection) return false

                if (maxSelectableSeats != other.maxSelectableSeats) return false

                return true
            }

            override fun hashCode(): Int {
                // Returning the int itself keeps the hash consistent with equals, which compares
                // only this field.
                return maxSelectableSeats
            }

            override fun toString(): String {
                return "FirstTimeSelection(maxSelectableSeats=$maxSelectableSeats)"
            }
        }

        class EditSelection(
            override val maxSelectableSeats: Int,
            val selectedSeats: List<*>
        ) : SeatSelectionLimit() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EditSelection) return false

                if (maxSelectableSeats != other.maxSelectableSeats) return false
                if (selectedSeats != other.selectedSeats) return false

                return true
            }

            override fun hashCode(): Int {
                var result = maxSelectableSeats
                result = 31 * result + selectedSeats.hashCode()
                return result
            }

            override fun toString(): String {
                return "EditSelection(maxSelectableSeats=$maxSelectableSeats, selectedSeats=$selectedSeats)"
            }
        }
    }
}
