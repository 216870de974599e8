/*
 * Immutable bus record with id, make, model, photo and plates, typed as SelectableItem.
 */
package io.galvito.remote.api.models.responses.evlator.entity.model

import app.model2.SelectableItem

data class BusEntity(
        val id: String,
        val make: String,
        val model: String,
        val photo: String,
        val plates: String
) : SelectableItem
