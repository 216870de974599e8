/*
 * Two-value enum serialized as empty or filled by lowercasing under the English locale.
 */
package app.analytics.events

enum class SeatFillState{
    EMPTY,
    FILLED;
    fun serialize(): String {return this.name.lowercase(java.util.Locale.ENGLISH)}
}
