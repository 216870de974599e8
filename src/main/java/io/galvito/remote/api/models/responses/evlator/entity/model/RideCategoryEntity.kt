/*
 * Three plain-string classification fields and no id, unlike the other entities.
 */
package io.galvito.remote.api.models.responses.evlator.entity.model

import app.model2.SelectableItem

data class RideCategoryEntity(
        val category: String,
        val rideType: String,
        val serviceType: String
) : SelectableItem
