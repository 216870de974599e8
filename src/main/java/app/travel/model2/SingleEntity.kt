package app.travel.model2

import app.model2.SelectableItem

/**
 * A trip's aggregator, known by its name only.
 */
data class SingleEntity(
    val name: String
) : SelectableItem
