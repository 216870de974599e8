/*
 * Moshi model of a support ticket: its status, subject, embedded booking info, and the creation
 * and last-comment timestamps, each read from its own JSON key.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class TicketRemote(
    @Json(name = "id") val id: String,
    @Json(name = "status") val status: TicketStatusRemote,
    @Json(name = "subject") val subject: String,
    @Json(name = "booking_info") val bookingInfoRemote: TicketBookingInfoRemote,
    @Json(name = "created_at") val createdAt: DateTimeRemote,
    @Json(name = "last_comment_date") val lastCommentDateTime : DateTimeRemote
) : RemoteModel
