package io.galvito.remote.api.models.responses.evlator.entity.model

import app.model2.DateTimeItem
import app.model2.SelectableItem

/**
 * An evlator trip: drop-off station and time, pick-up time and the ride, in the order of
 * EvlatorTripResponseRemote.
 */
data class EvlatorTripResponseEntity(
        val dropOffStation: DropOffStationEntity,
        val dropOffTime: DateTimeItem,
        val id: String,
        val pickUpTime: DateTimeItem,
        val ride: RideEntity,
        val type: String
) : SelectableItem
