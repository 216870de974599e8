/*
 * Wraps the ticket found under the JSON key ticket and exposes it as lastCommentedTicket.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.TicketRemote

data class LastCommentedTicketResponse(
        @Json(name = "ticket") val lastCommentedTicket: TicketRemote
) : RemoteModel
