/*
 * Six states declared from NEW to CLOSED, so their ordinals run 0 to 5.
 */
package io.galvito.domain.models

/**
 * Where a help ticket stands on the support side; SOLVED and CLOSED tickets take no more comments.
 */
enum class TicketStatus {
    NEW, OPEN, PENDING, HOLD, SOLVED, CLOSED
}
