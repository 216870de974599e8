/*
 * Holds a city's id and name as a parcelable UI model.
 */
package app.travel.model

import android.os.Parcelable
import app.ui.model.UiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingTravelCityUiModel(
	val id: String,
	val name: String
) : UiModel, Parcelable
