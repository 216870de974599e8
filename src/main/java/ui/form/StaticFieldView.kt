/*
 * A read-only passenger row: bind shows the passenger number as the title and, when a seat is
 * assigned, a subtitle built from the seat label, hiding the subtitle when there is no seat.
 */
package ui.form

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ext.getString
import app.ext.gone
import app.ext.visible
import app.form.field.Subtitle
import app.resources.Strings
import app.seating.Seat
import app.ui.binding.LinearTextBinding2

class StaticFieldView(
    context: Context
) : FrameLayout(context) {

    private val binding = LinearTextBinding2.inflate(LayoutInflater.from(context), this, true)

    /**
     * With levels, the label and level name are joined by a bullet, e.g. label 12A on level 0
     * gives "12A • " followed by the lower level text; any level other than 0 counts as upper.
     */
    private fun formatSubTitle(seat: Seat.LabeledSeat.VacantSeat?, hasLevels: Boolean): String? {
        return when {
            seat == null -> null
            !hasLevels -> seat.label
            else -> {
                val aisle = if (seat.level == 0) {
                    getString(Strings.lower_level_label)
                } else {
                    getString(Strings.upper_level_label)
                }
                "${seat.label} \u2022 $aisle"
            }
        }
    }

    fun bind(uiField: Subtitle.PassengerDetails, showLevel: Boolean) {
        binding.titleText.text = context.getString(
            Strings.passenger_number_title,
            uiField.passengerNumber.toString()
        )
        val subtitle = formatSubTitle(uiField.assignedSeat, showLevel)
        binding.subtitleText.text = subtitle
        // With no assigned seat the subtitle text is cleared and the view hidden with gone(), so a
        // reused row shows no stale seat.
        if (subtitle != null) {
            binding.subtitleText.visible()
        } else {
            binding.subtitleText.gone()
        }
    }
}
