/*
 * Booking states; Moshi matches JSON strings to these constant names.
 */
package io.galvito.remote.api.models

enum class BookingStatus : RemoteModel {
  MISSED,
  COMPLETED,
  CANCELLED,
  BOOKED,
  CHECKED_IN
}
