/*
 * Moshi-mapped category settings holding the maximum count of dispatched days.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class CategoryConfigRemote(
        @Json(name = "max_dispatched_days_count") val maxDispatchedDaysCount: Int
) : RemoteModel
