/*
 * Holds a selectable rating category whose selection flag and topic list can change in place.
 */
package ratingoptions

import app.model2.SelectableItem

data class RatingCategoryItemModel(
    var isSelected: Boolean,
    val rating: Int,
    val categorySlug: String,
    val categoryTitle: String,
    val topics: MutableList<TopicOption>
) : SelectableItem
