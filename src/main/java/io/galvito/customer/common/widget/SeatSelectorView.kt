/*
 * A summary panel for a seat map. applySeatMapFlow chooses between a no-selection label and a text
 * listing the chosen seat labels. Each branch hides the other text view, so only one is visible.
 * Seats are grouped by level, with a separate line per level when more than one level is present.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.SeatSelectorViewBinding
import app.ext.getString
import app.ext.gone
import app.ext.visible
import app.resources.Strings
import app.seating.Seat
import app.travel.model.SeatSelection

class SeatSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * Inflated without a parent and attached in init.
     */
    private val rootBinding = SeatSelectorViewBinding.inflate(LayoutInflater.from(context))

    init {
        addView(rootBinding.root)
    }

    /**
     * Shows the summary of the selected seats, grouped by level
     */
    private fun showSelectedSeats(selectedSeats: List<Seat.LabeledSeat.VacantSeat>) {
        // groupBy keeps levels in order of first appearance. So the first level is whichever level
        // the first seat has, not the lowest level value.
        val filteredList = selectedSeats.groupBy(Seat.LabeledSeat.VacantSeat::level)
        val levelsKeys = filteredList.keys.elementAtOrNull(0)
        val levelTwoKeys = filteredList.keys.elementAtOrNull(1)
        rootBinding.tvSeatSelectionLabel.gone()
        val selectedSeatsSummary = rootBinding.tvSelectedSeatsSummary
        // With one level, the labels are joined by the default ", " separator, giving A1, A2.
        // Otherwise two lines are built: seats A1 and A2 on one level and B1 on another give the
        // first-level text with ( A1, A2 ), a newline, then the second-level text with ( B1 ). A
        // third level, if any, is not included.
        val seatSummaryText = if (filteredList.size == 1) {
            filteredList[levelsKeys]?.joinToString(transform = Seat.LabeledSeat.VacantSeat::label)
        } else {
            buildString {
                append(selectedSeatsSummary.context.getString(Strings.seat_selection_first_level))
                append(" ( ${filteredList[levelsKeys]?.joinToString(transform = Seat.LabeledSeat.VacantSeat::label)} )")
                append("\n${selectedSeatsSummary.context.getString(Strings.seat_selection_second_level)}")
                append(" ( ${filteredList[levelTwoKeys]?.joinToString(transform = Seat.LabeledSeat.VacantSeat::label)} )")
            }
        }
        selectedSeatsSummary.text = seatSummaryText
        selectedSeatsSummary.visible()
    }

    /**
     * Shows the label for the state with no seats selected
     */
    private fun showNoSelectionLabel() {
        rootBinding.tvSelectedSeatsSummary.gone()
        val seatSelectionLabel = rootBinding.tvSeatSelectionLabel
        seatSelectionLabel.text = seatSelectionLabel.getString(Strings.seat_selection_no_seats_selected)
        seatSelectionLabel.visible()
    }

    fun applySeatMapFlow(seatMapFlow: SeatSelection.SeatSelectionLimit) {
        // Only VacantSeat entries of an edit selection are summarised; filterIsInstance drops any
        // other seat kinds in selectedSeats.
        when (seatMapFlow) {
            is SeatSelection.SeatSelectionLimit.FirstTimeSelection -> showNoSelectionLabel()
            is SeatSelection.SeatSelectionLimit.EditSelection -> showSelectedSeats(seatMapFlow.selectedSeats.filterIsInstance<Seat.LabeledSeat.VacantSeat>())
        }
    }
}
