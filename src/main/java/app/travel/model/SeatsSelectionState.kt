/*
 * Models whether any seats are chosen: an empty singleton, or a count paired with a list of fare
 * classes, compared by value so identical states are equal.
 */
package app.travel.model

import app.ui.model.UiModel

sealed class SeatsSelectionState : UiModel {
    object SeatsSelectionEmpty : SeatsSelectionState()
    class SeatsSelected(
        val selectedSeatsCount: Int,
        val fareClassesList: List<*>
    ) : SeatsSelectionState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SeatsSelected) return false

            if (selectedSeatsCount != other.selectedSeatsCount) return false
            if (fareClassesList != other.fareClassesList) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash starts from the count directly and folds in the list's hash, matching the
            // two fields that equals checks.
            var result = selectedSeatsCount
            result = 31 * result + fareClassesList.hashCode()
            return result
        }

        override fun toString(): String {
            return "SeatsSelected(selectedSeatsCount=$selectedSeatsCount, fareClassesList=$fareClassesList)"
        }
    }
}
