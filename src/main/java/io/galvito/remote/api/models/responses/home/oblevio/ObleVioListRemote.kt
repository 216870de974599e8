package io.galvito.remote.api.models.responses.home.oblevio

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

/** The caller's children as the school service lists them. */
data class ObleVioListRemote(
    @Json(name = "data") val data: List<StudentItem>
) : RemoteModel
