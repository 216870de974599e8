/*
 * Wraps a single ride id string as a UI model.
 */
package app.ui.model

class RideIdUiModel(val rideId: String) : UiModel
