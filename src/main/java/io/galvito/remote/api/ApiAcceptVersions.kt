package io.galvito.remote.api

/**
 * Accept versions headers values used in the api.
 */
object ApiAcceptVersions {
    // Key for the `accept-version` header.
    const val ACCEPT_VERSION_KEY = "accept-version"

    // Accept version header value used when calling the rate submission service.
    const val RATE_SUBMISSION_VERSION_VAL = "nested_feedback"

    // Accept version header value used when calling the rating items service.
    const val RATING_ITEMS_VERSION_VAL = "nested_feedback"

    // Accept version header value used when fetching the past bookings.
    const val PAST_BOOKINGS_ACCEPT_VERSION_VAL = "past_bookings_v4"

    // Accept version header value used when fetching the upcoming bookings.
    const val UPCOMING_BOOKINGS_ACCEPT_VERSION_VAL = "upcoming_bookings_v4"

    // Accept version header value used when fetching user info.
    const val GET_USER_INFO_ACCEPT_VERSION_VAL = "v3"

    // Accept version header value used when fetching city configuration.
    const val CITY_CONFIGURATION_VERSION_VAL = "city_configurations_v3"

    // Accept version header value used when fetching trip configurations.
    const val TRIP_CONFIGURATIONS_ACCEPT_VERSION_VAL = "trip_configurations_v6"

    // Accept version header value used when fetching trip times.
    const val TRIP_TIMES_ACCEPT_VERSION_VAL = "trip_times_v3"

    // Accept version header value used when calling price calculation.
    const val CALCULATE_PRICE_ACCEPT_VERSION = "v2"

    // Accept version header value used when calling trip search.
    const val SEARCH_ACCEPT_VERSION_VAL = "search_with_dynamic"

    // Accept version header value used when calling trip booking.
    const val BOOK_TRIP_ACCEPT_VERSION_VAL = "book_trip_v2"

    // Accept version header value used when calling trip booking in 3DS.
    const val BOOK_TRIP_ACCEPT_VERSION_VAL_V3 = "book_trip_3ds"

    // Accept version header value used when authorizing a card.
    const val AUTHORIZE_CARD_ACCEPT_VERSION_VAL = "v2"

    // Accept version header value used when fetching commuter package options.
    const val COMMUTER_PACKAGE_OPTIONS_ACCEPT_VERSION_VAL = "v2"

    // Accept version header value used when fetching the alternate trips transfer.
    const val ALTERNATE_TRIPS_TRANSFER_HEADER_ACCEPT_VERSION_VAL = "transfer_v2"

    // Key representing the latitude.
    const val LATITUDE_KEY = "latitude"

    // Key representing the longitude.
    const val LONGITUDE_KEY = "longitude"

    // Accept version header value used when fetching waypoints
    const val WAYPOINTS_ACCEPT_VERSION_VAL = "waypoints_v2"
}
