/*
 * Lists the clicks the service launcher can report as one sealed type, so a when over it can cover
 * every case; the variants with an id say which entry was clicked.
 */
package servicelauncher

sealed interface ServiceLauncherEvent {
    object NewBookingClicked : ServiceLauncherEvent
    object BusinessBookingClicked : ServiceLauncherEvent
    object TripHistoryClicked : ServiceLauncherEvent
    data class BusinessUpcomingClicked(val id: String) : ServiceLauncherEvent
    object ViewAllClicked : ServiceLauncherEvent
    data class TripInProgressClicked(val id: String) : ServiceLauncherEvent
    data class UpcomingTripsClicked(val id: String) : ServiceLauncherEvent
    object NewRegistrationClicked : ServiceLauncherEvent
    object NewReserveClicked : ServiceLauncherEvent
    object ReservationsClicked : ServiceLauncherEvent
}
