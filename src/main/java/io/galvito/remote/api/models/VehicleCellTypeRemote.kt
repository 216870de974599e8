/*
 * Names the two vehicle cell kinds this model knows: SEAT and UNKNOWN.
 */
package io.galvito.remote.api.models

enum class VehicleCellTypeRemote : RemoteModel { SEAT, UNKNOWN }
