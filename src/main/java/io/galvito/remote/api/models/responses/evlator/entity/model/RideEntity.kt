/*
 * Aggregates one ride from the bus, captain and category entities plus a DateTimeItem date and
 * status and type strings.
 */
package io.galvito.remote.api.models.responses.evlator.entity.model

import app.model2.DateTimeItem
import app.model2.SelectableItem

data class RideEntity(
        val bus: BusEntity,
        val captain: CaptainEntity,
        val date: DateTimeItem,
        val id: String,
        val rideCategory: RideCategoryEntity,
        val status: String,
        val type: String
) : SelectableItem
