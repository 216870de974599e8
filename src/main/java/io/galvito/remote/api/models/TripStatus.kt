/*
 * Five named trip states, typed as RemoteModel like the other API classes.
 */
package io.galvito.remote.api.models

enum class TripStatus : RemoteModel {
    SCHEDULED,
    STARTED,
    STOPPED,
    COMPLETED,
    CANCELLED
}
