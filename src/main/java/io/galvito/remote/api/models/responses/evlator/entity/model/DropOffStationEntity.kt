/*
 * Minimal SelectableItem pairing a drop-off station id with its name.
 */
package io.galvito.remote.api.models.responses.evlator.entity.model

import app.model2.SelectableItem

data class DropOffStationEntity(
        val id: String,
        val name: String
) : SelectableItem
