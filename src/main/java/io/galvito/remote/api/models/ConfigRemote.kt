/*
 * Top-level config holding optional branding, which is null when absent.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class ConfigRemote(
    @Json(name = "branding") val branding: BrandingRemote?
) : RemoteModel
