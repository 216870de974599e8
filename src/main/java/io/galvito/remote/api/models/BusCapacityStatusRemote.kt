/*
 * Capacity statuses; lacking @Json names, JSON strings must match these constant names.
 */
package io.galvito.remote.api.models

enum class BusCapacityStatusRemote : RemoteModel {
    HIGH_DEMAND,
    FULLY_BOOKED,
    VACANT,
}
