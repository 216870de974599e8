package io.galvito.remote.api.models

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.LocationRemote

/**
 * Open so subclasses can override id, location and name.
 */
open class StationRemote(
  @Json(name = "id") open val id: String,
  @Json(name = "location") open val location: LocationRemote,
  @Json(name = "name") open val name: String
) : RemoteModel {

  /**
   * Equality compares id, name and location; hashCode uses id and name to match.
   */
  override fun equals(other: Any?): Boolean =
      other is StationRemote &&
          other.id == id &&
          other.name == name &&
          other.location == location

  override fun hashCode(): Int = 31 * id.hashCode() + name.hashCode()
}
