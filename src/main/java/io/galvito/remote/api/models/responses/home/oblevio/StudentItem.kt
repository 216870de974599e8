/*
 * Name and picture may be null. Of a booking only its id is read, and a missing booking key reads
 * as null.
 */
package io.galvito.remote.api.models.responses.home.oblevio

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

/** One child; [booking] is set only while the child has a ride booked. */
data class StudentItem(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String?,
    @Json(name = "picture") val picture: String?,
    @Json(name = "booking") val booking: Booking? = null
) : RemoteModel {

    data class Booking(@Json(name = "id") val id: String) : RemoteModel
}
