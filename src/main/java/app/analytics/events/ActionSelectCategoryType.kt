/*
 * Event recording the suggestion category type the user selected, named by EVENT_NAME.
 */
package app.analytics.events

import app.analytics.NamedItem

/**
 * Properties:
 * suggestion_category_type
 */
data class ActionSelectCategoryType(
        val suggestionCategoryType: TripType
) : NamedItem(name = EVENT_NAME) {

    companion object {
        const val EVENT_NAME = "action_select_category_type"
    }
}
