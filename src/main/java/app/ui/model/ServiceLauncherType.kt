/*
 * Six constants with no fields; the business cards and the rider's trip cards share one enum.
 */
package app.ui.model

/**
 * Kind of card the service launcher shows.
 */
enum class ServiceLauncherType : UiModel {
    BUSINESS_NEW_REGISTRATION, BUSINESS_NEW_RESERVE, BUSINESS_RESERVATIONS, BUSINESS_UPCOMING_TRIP, UPCOMING_TRIP, TRIP_INPROGRESS
}
