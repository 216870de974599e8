/*
 * Parcelable UI record for a carrier: id, rating, display name and logo string.
 */
package app.seating

import android.os.Parcelable
import app.ui.model.UiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarrierDataUIModel(
    val id: String,
    val rating: RatingUIModel,
    val name: String,
    val logo: String
) : Parcelable, UiModel
