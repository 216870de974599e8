/*
 * Holds a selectable topic tied to ride categories and ratings; only isSelected can change.
 */
package ratingoptions

import app.model2.SelectableItem

data class TopicOption(
    val ride_categories: List<String>,
    val ratings: List<Int>,
    val title: String,
    val slug: String,
    val generate_ticket: Boolean?,
    var isSelected: Boolean
) : SelectableItem
