/*
 * Carries the single request of choosing a place on the map, marked as filling either the pickup
 * or the drop-off field.
 */
package io.galvito.presentation.features.booking.autocomplete.locationonmap

import app.autocomplete.processor.PickupDropoffType
import app.place.AutoCompleteUiModel
import app.state.Named

sealed class LocationOnMapIntent : Named {

    data class SelectPlace(
        val selectedPlace: AutoCompleteUiModel,
        val locationType: PickupDropoffType,
        val metadata: Metadata,
    ) : LocationOnMapIntent() {

        /**
         * Every property except field defaults to null, so a map pick can be built without query
         * or ranking data.
         */
        data class Metadata(
            val initialQuery: String? = null,
            val rank: Int? = null,
            val allResultsCount: Int? = null,
            val field: PickupDropoffType,
        )
    }
}
