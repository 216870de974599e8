/*
 * Mirrors raw banner JSON for Moshi: the template names the banner kind, and the payload carries
 * the fields of both kinds.
 */
package io.galvito.remote.api.models.widgets

import com.squareup.moshi.Json

data class BannerRemoteJson(
    @Json(name = "id") val id: String,
    @Json(name = "template") val template: Template,
    @Json(name = "deeplink_url") val deepLink: String?,
    @Json(name = "payload") val payload: Payload
) {

    /**
     * All fields are nullable, whereas BannerRemote requires text and background color for text
     * banners and an image for image banners.
     */
    data class Payload(
        @Json(name = "image_url") val image: String?,
        @Json(name = "text") val text: String?,
        @Json(name = "cta_text") val ctaText: String?,
        @Json(name = "bg_color") val backgroundColor: String?,
        @Json(name = "icon_url") val icon: String?
    )

    enum class Template {
        @Json(name = "TEXT")
        TEXT,

        @Json(name = "IMAGE")
        IMAGE
    }
}
