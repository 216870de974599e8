/*
 * Pairs an untyped route list with its bounds; as a plain class, routes compare by identity.
 */
package app.model2

class Route (
    val route: List<Any>,
    val bounds: Bounds
) : SelectableItem
