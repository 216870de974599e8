/*
 * Models a station in travel results, with the common station fields plus approach data, all
 * mapped from JSON by Moshi.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.StationRemote
import io.galvito.remote.api.models.TravelDataRemote
import io.galvito.remote.api.models.responses.LocationRemote

data class TravelStationRemote(
  @Json(name = "id") override val id: String,
  @Json(name = "location") override val location: LocationRemote,
  @Json(name = "name") override val name: String,
  @Json(name = "approach") val approach: TravelDataRemote,
) : StationRemote(id, location, name)
