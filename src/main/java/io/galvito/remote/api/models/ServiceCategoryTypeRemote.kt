/*
 * Moshi enum mapping lowercase service category strings to PREMIUM and ECONOMY.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

enum class ServiceCategoryTypeRemote : RemoteModel {
  @Json(name = "premium") PREMIUM,
  @Json(name = "economy") ECONOMY
}
