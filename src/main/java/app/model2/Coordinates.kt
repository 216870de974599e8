package app.model2

/**
 * A point on the map in degrees, as the domain layer carries it between the remote, cache and UI
 * models.
 */
data class Coordinates(val lat: Double, val lng: Double) : SelectableItem
