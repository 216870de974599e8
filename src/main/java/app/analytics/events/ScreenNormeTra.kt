/*
 * Carries a booking id plus a rating source and rating type under a fixed name; both nested enums
 * serialize as lowercase names, so DEEPLINK becomes deeplink.
 */
package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

data class ScreenNormeTra(
  val bookingId: String,
  val source: RatingSource,
  val ratingType: RatingType
) : NamedItem("screen_trip_rating") {

  enum class RatingSource {
    HOME_SCREEN, BOOKING_SCREEN, DEEPLINK;

    fun serialize() = name.lowercase(Locale.ENGLISH)
  }

  enum class RatingType {
    NESTED, FLAT;

    fun serialize() = name.lowercase(Locale.ENGLISH)
  }
}
