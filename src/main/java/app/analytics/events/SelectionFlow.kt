/*
 * Enum whose serialize turns SEAT_SELECTION_FLOW into seat_selection_flow by lowercasing under the
 * English locale.
 */
package app.analytics.events

enum class SelectionFlow{
    SEAT_SELECTION_FLOW,
    COUNTER_FLOW;
    fun serialize(): String {return this.name.lowercase(java.util.Locale.ENGLISH)}
}
