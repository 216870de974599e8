/*
 * Enum of trip card states, with ACTIVE_RIDE as its single value.
 */
package app.remoteconfig.usecase

/**
 * What the home trip card shows; an active ride opens its booking from the card.
 */
enum class TripCardStatus {
    ACTIVE_RIDE
}
