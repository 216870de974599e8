/*
 * Two-value enum whose serialize lowercases the constant name under a fixed English locale.
 */
package app.analytics.events

enum class DistributionChannel{
    SWVL,
    DISTRIBUTION;
    fun serialize(): String {return this.name.lowercase(java.util.Locale.ENGLISH)}
}
