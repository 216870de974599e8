package io.galvito.customer.common.geocoder

/**
 * Geocoder is not present on device.
 */
object GeocoderNotPresent : RuntimeException("Geocoder is not present on this device.")
