/*
 * Holds an optional enabled flag and optional expiry text for reservations.
 */
package app.ui.model

data class ReservationStatusUiModel(
    val enabled: Boolean?,
    val expiry: String?
) : UiModel
