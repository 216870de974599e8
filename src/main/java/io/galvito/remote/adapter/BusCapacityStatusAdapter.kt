/*
 * Reads bus capacity status strings from JSON into BusCapacityStatusRemote.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import io.galvito.remote.api.models.BusCapacityStatusRemote
import io.galvito.remote.api.models.BusCapacityStatusRemote.FULLY_BOOKED
import io.galvito.remote.api.models.BusCapacityStatusRemote.HIGH_DEMAND
import io.galvito.remote.api.models.BusCapacityStatusRemote.VACANT

class BusCapacityStatusAdapter {

    @ToJson
    fun toJson(busCapacityStatus: BusCapacityStatusRemote): String {
        throw UnsupportedOperationException()
    }

    /**
     * Matches three snake_case values exactly, so "high_demand" gives HIGH_DEMAND; any other
     * string, including a different case, throws IllegalStateException rather than falling back to
     * a default.
     */
    @FromJson
    fun fromJson(str: String): BusCapacityStatusRemote =
            when (str) {
                "vacant" -> VACANT
                "high_demand" -> HIGH_DEMAND
                "fully_booked" -> FULLY_BOOKED
                else -> throw IllegalStateException("Can't handle this type: $str")
            }

}
