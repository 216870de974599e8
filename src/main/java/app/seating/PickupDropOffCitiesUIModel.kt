package app.seating

import app.ui.model.UiModel

/**
 * Immutable UI model pairing a pickup city string with a drop-off city string.
 */
data class PickupDropOffCitiesUIModel(val pickup: String, val dropOff: String) : UiModel
