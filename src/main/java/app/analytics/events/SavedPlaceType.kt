/*
 * Three place kinds serialized as lowercase names, so OTHER_SAVED_PLACES becomes
 * other_saved_places.
 */
package app.analytics.events

import java.util.Locale

enum class SavedPlaceType {
  HOME, WORK, OTHER_SAVED_PLACES;

  fun serialize() = name.lowercase(Locale.ENGLISH)
}
