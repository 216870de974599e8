/*
 * Two framing modes for the map, carried as a UiModel.
 */
package app.ui.model

/**
 * How the map frames a large-scale place: on its bounds or on its location.
 */
enum class MapAreaMode : UiModel {
    BOUNDS,
    LOCATION
}
