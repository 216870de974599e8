/*
 * Tags analytics events with the booking confirmation flow they belong to.
 */
package app.events

/** Which booking confirmation flow an event comes from; the screen in the build is the new one. */
enum class BookingFlow {
    NEW
}
