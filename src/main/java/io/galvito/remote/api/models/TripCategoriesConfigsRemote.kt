/*
 * Holds one CategoryConfigRemote for regular trips and one for travel trips; both are required.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class TripCategoriesConfigsRemote(
    @Json(name = "regular")
    val regular: CategoryConfigRemote,
    @Json(name = "travel")
    val travel: CategoryConfigRemote
) : RemoteModel
