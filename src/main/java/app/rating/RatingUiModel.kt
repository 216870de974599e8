/*
 * Carries captain, vehicle and ride details for rating, all nullable; @Parcelize generates the
 * Parcelable code so an instance can go in an Intent or Bundle.
 */
package app.rating

import android.os.Parcelable
import app.ui.model.DateTimeUiModel
import app.ui.model.UiModel
import kotlinx.parcelize.Parcelize

/**
 * ratingCount is the only var, so it can change after creation, and equals and copy include its
 * current value.
 */
@Parcelize
data class RatingUiModel(val captainName: String?,
                         val captainImageUrl: String?,
                         val vehicleNum: String?,
                         val vehicleName: String?,
                         val vehicleImageUrl: String?,
                         var ratingCount: Int?,
                         val rideId: String?,
                         val rideCategory: String?,
                         val placeName: String?,
                         val rideDate: DateTimeUiModel?) : UiModel, Parcelable
