/*
 * A square, centred text cell for one seat in the map. setSeatCode sets the label, and assigning
 * state swaps both the background drawable and the text colour. SELECTED uses white text on the
 * selected background, and every other state uses the seat_code_text colour.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.content.ContextCompat
import app.resources.ColorRes
import app.resources.DrawableIds
import app.seating.SeatAvailability as SeatStateUiModel
import com.google.android.material.textview.MaterialTextView
import kotlin.properties.Delegates

class SeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) :
    MaterialTextView(context, attrs, defStyleAttrs) {

    /**
     * Runs only on assignment. Until then the view keeps the available background from init and
     * its default text colour, even though the stored value is UNAVAILABLE.
     */
    var state: SeatStateUiModel by Delegates.observable(SeatStateUiModel.UNAVAILABLE) { _, _, newValue ->
        setBackgroundResource(
            when (newValue) {
                SeatStateUiModel.AVAILABLE -> DrawableIds.bg_seat_available
                SeatStateUiModel.UNAVAILABLE -> DrawableIds.bg_seat_unavailable
                SeatStateUiModel.SELECTED -> DrawableIds.bg_seat_selected
                SeatStateUiModel.BELONGS_TO_OTHER_FARE_CLASS -> DrawableIds.bg_seat_other_fare_class
            },
        )
        setTextColor(
            if (newValue == SeatStateUiModel.SELECTED) {
                Color.WHITE
            } else {
                ContextCompat.getColor(context, ColorRes.seat_code_text)
            },
        )
    }

    init {
        setBackgroundResource(DrawableIds.bg_seat_available)
        gravity = Gravity.CENTER
    }

    // Measures with the width spec for both dimensions to keep the view square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    fun setSeatCode(seatCode: String) {
        text = seatCode
    }
}
