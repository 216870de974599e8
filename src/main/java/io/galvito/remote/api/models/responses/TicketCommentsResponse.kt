/*
 * Holds the parsed "comments" JSON array as a list of received ticket comments, keyed by the @Json
 * name.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.ReceivedTicketCommentRemote
import io.galvito.remote.api.models.RemoteModel

data class TicketCommentsResponse(@Json(name = "comments") val comments: List<ReceivedTicketCommentRemote>) : RemoteModel
