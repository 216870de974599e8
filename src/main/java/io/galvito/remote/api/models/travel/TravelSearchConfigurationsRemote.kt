/*
 * Gathers the JSON sections "cities", "filters" and "sorting"; the @Json names set the keys, so
 * renaming a property leaves parsing unchanged.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TravelSearchConfigurationsRemote(
    @Json(name = "cities") val pickupDropOffCities: PickupDropOffCitiesRemote,
    @Json(name = "filters") val travelSearchResultFilters: TravelSearchResultFiltersRemote,
    @Json(name = "sorting") val sorting: TravelSortingRemote
) : RemoteModel
