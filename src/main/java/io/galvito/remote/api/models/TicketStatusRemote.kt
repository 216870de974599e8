/*
 * Ticket states; Moshi matches JSON status values to these constant names.
 */
package io.galvito.remote.api.models

enum class TicketStatusRemote : RemoteModel {
    NEW, OPEN, PENDING, HOLD, SOLVED, CLOSED
}
