/*
 * Parcelable rating holding its value as a string plus an above-threshold flag.
 */
package app.seating

import android.os.Parcelable
import app.ui.model.UiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingUIModel(
    val ratingValue: String,
    val isAboveThreshold: Boolean
) : UiModel, Parcelable
