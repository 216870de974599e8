/*
 * Holds a selectable option with its title, slug and nested topics.
 */
package ratingoptions

import app.model2.SelectableItem

data class NormeTraOption(
    val title: String,
    val slug: String,
    val isSelected: Boolean = false,
    val topics: List<TopicOption>
) : SelectableItem
