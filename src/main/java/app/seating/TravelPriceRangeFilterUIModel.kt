/*
 * Parcelable price range whose selected bounds default to the full range, with change checks at
 * hundred-unit granularity.
 */
package app.seating

import android.os.Parcelable
import app.ui.model.Currency2
import app.ui.model.UiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class TravelPriceRangeFilterUIModel(
    val rangeMinimum: Float,
    val rangeMaximum: Float,
    var selectedMaximum: Float = rangeMaximum,
    var selectedMinimum: Float = rangeMinimum,
    val rangeCurrency: Currency2,
) : Parcelable, UiModel {
    /**
     * Truncated hundreds are compared: with a 1250 maximum, 1199 gives 11 vs 12 (changed), while
     * 1201 gives 12 (unchanged).
     */
    val isMaximumChanged: Boolean
        get() =
            (rangeMaximum / 100).toInt() != (selectedMaximum / 100).toInt()

    val isMinimumChanged: Boolean
        get() =
            (rangeMinimum / 100).toInt() != (selectedMinimum / 100).toInt()
}
