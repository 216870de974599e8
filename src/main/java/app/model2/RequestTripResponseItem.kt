/*
 * Holds a trip request reply as an immutable value; pickup and dropOff may be null, so readers
 * must check them.
 */
package app.model2

data class RequestTripResponseItem(
  val version: Int,
  val requestId: String,
  val createdAt: String,
  val deleted: Boolean,
  val dropOff: RequestedLocationItem?,
  val phone: Long,
  val pickup: RequestedLocationItem?,
  val source: String,
  val time: String,
  val timezone: Int,
  val updatedAt: String)
  : SelectableItem
