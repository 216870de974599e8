/*
 * Immutable captain record; phone and phoneRegionCode are kept as separate strings, not combined.
 */
package io.galvito.remote.api.models.responses.evlator.entity.model

import app.model2.SelectableItem

data class CaptainEntity(
        val id: String,
        val name: String,
        val phone: String,
        val phoneRegionCode: String,
        val photo: String,
) : SelectableItem
