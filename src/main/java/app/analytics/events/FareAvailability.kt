/*
 * Three-value enum; serialize lowercases the name, so OTHER_FARE_CLASS becomes other_fare_class.
 */
package app.analytics.events

enum class FareAvailability{
    AVAILABLE,
    UNAVAILABLE,
    OTHER_FARE_CLASS;

    fun serialize(): String {return this.name.lowercase(java.util.Locale.ENGLISH)}
}
