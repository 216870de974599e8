package app.model2

/**
 * A named tag shown on a trip, such as its fare class name.
 */
data class TagData(val name: String) : SelectableItem
