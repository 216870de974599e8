/*
 * Holds positive and negative feedback lists whose element types are unchecked.
 */
package app.model2

data class FeedbackItems(val positiveFeedback: List<*>, val negativeFeedback: List<*>) : SelectableItem
