/*
 * A square legend swatch for one seat state; it draws no content, only a background. The state
 * property maps each SeatAvailability value to a legend background drawable. The XML state
 * attribute, stored as an enum ordinal, can set it at inflation.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.resources.DrawableIds
import app.resources.StyleableIds
import app.seating.SeatAvailability as SeatStateUiModel
import kotlin.properties.Delegates

class SeatLegendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0,
) :
    View(context, attrs, defStyleAttrs) {

    /**
     * The observer runs only on assignment, not for the initial UNAVAILABLE value. The background
     * set in init therefore stays until state is first assigned.
     */
    var state: SeatStateUiModel by Delegates.observable(SeatStateUiModel.UNAVAILABLE) { _, _, newValue ->
        setBackgroundResource(
            when (newValue) {
                SeatStateUiModel.AVAILABLE -> DrawableIds.bg_seat_available
                SeatStateUiModel.UNAVAILABLE -> DrawableIds.bg_seat_legend_unavailable
                SeatStateUiModel.SELECTED -> DrawableIds.bg_seat_legend_selected
                SeatStateUiModel.BELONGS_TO_OTHER_FARE_CLASS -> DrawableIds.bg_seat_legend_other_fare_class
            },
        )
    }

    init {
        val defaultState = SeatStateUiModel.UNAVAILABLE
        // Initial background, kept until state is assigned from XML or code.
        setBackgroundResource(DrawableIds.bg_seat_available)
        val ta = context.obtainStyledAttributes(
            attrs,
            StyleableIds.SeatLegendView,
            defStyleAttrs,
            0,
        )
        if (ta.hasValue(StyleableIds.SeatLegendView_state)) {
            // The stored integer is used as an index into SeatAvailability.values(), so 2 selects
            // the third constant. A value outside 0 until values().size throws when indexing.
            val stateIndex = ta.getInt(StyleableIds.SeatLegendView_state, defaultState.ordinal)
            state = SeatStateUiModel.values()[stateIndex]
        }
        ta.recycle()
    }

    // Measures with the width spec for both dimensions to keep the view square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
