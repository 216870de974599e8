package app.model2

/**
 * A named place with its position, such as a station. Open so that richer places (a travel
 * station with its travel data) can stand where a named location is expected.
 */
open class NamedLocationItem(
    open val id: String,
    open val name: String,
    open val location: Coordinates
) : SelectableItem
