/*
 * Holds the parsed "tickets" JSON array as a list of tickets, keyed by the @Json name.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.TicketRemote

data class TicketsResponse(@Json(name = "tickets") val tickets: List<TicketRemote>) : RemoteModel
