package io.galvito.customer.common.geocoder

/**
 * Geocoder failed when looking up for it.
 */
class GeocoderFailure(cause: Throwable) :
    RuntimeException("Failed to retrieve results", cause)
