/*
 * A passenger header row that shows the passenger number and has a tappable content area, which
 * reports that number through onRemovePassengerClicked.
 */
package ui.form

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ext.gone
import app.ext.visible
import app.form.field.Subtitle
import app.resources.Strings
import app.ui.binding.ImageRowBinding

class PassengerRemoveView(
    context: Context,
    private val onRemovePassengerClicked: (Int) -> Unit
) : FrameLayout(context) {

    private val binding = ImageRowBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun bindPassenger(uiField: Subtitle.RemovablePassengerDetails) {
        binding.titleText.text = context.getString(
           Strings.passenger_number_title,
            uiField.passengerNumber.toString()
        )
        val removableArea = binding.contentLayout
        // Passenger 1 has its removable area hidden with gone(), while passengers 2 and up show
        // it.
        if (uiField.passengerNumber == 1) {
            removableArea.gone()
        } else {
            removableArea.visible()
        }
        // The listener is set for every passenger, including number 1, and captures this uiField,
        // so a rebound row reports the latest passenger number.
        removableArea.setOnClickListener {
            handleRemoveClick(uiField, it)
        }
    }

    private fun handleRemoveClick(uiField: Subtitle.RemovablePassengerDetails, view: View) {
        onRemovePassengerClicked(uiField.passengerNumber)
    }

}
