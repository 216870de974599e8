/*
 * Holds readable address text plus an optional thoroughfare.
 */
package geocoding

data class LocationAddress(val address: String, val thoroughfare: String? = null)
