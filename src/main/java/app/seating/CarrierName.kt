/*
 * Sealed wrapper around a carrier name string whose only variant is Named.
 */
package app.seating

sealed class CarrierName(val carrierName: String) {
    class Named(carrierName: String) : CarrierName(carrierName)
}
