/*
 * Parcelable UI model carrying only a travel aggregator's name string.
 */
package app.seating

import android.os.Parcelable
import app.ui.model.UiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class TravelAggregatorDataUIModel(
    val name: String
) : Parcelable, UiModel
