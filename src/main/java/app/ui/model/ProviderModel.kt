/*
 * A plain enum with no fields: each constant is only its name and ordinal.
 */
package app.ui.model

/**
 * How a ride keeps to its schedule at a station, as shown to the rider.
 */
enum class ProviderModel : UiModel {
    ON_TIME,
    DELAYED,
    FAILED
}
