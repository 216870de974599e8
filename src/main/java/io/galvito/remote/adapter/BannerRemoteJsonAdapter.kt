/*
 * Turns banner JSON, which Moshi first decodes into BannerRemoteJson, into a text or image
 * BannerRemote chosen by the template field.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import io.galvito.remote.api.models.widgets.BannerRemote
import io.galvito.remote.api.models.widgets.BannerRemoteJson
import io.galvito.remote.api.models.widgets.BannerRemoteJson.Template.IMAGE
import io.galvito.remote.api.models.widgets.BannerRemoteJson.Template.TEXT

class BannerRemoteJsonAdapter {

    @ToJson
    fun toJson(banner: BannerRemote): BannerRemoteJson {
        throw UnsupportedOperationException()
    }

    @FromJson
    fun fromJson(json: BannerRemoteJson): BannerRemote = when (json.template) {
        // Payload text and backgroundColor must be present, or the !! throws and the banner fails
        // to parse; ctaText and icon may be null.
        TEXT -> BannerRemote.TextBannerRemote(
                id = json.id,
                deepLink = json.deepLink,
                text = json.payload.text!!,
                ctaText = json.payload.ctaText,
                backgroundColor = json.payload.backgroundColor!!,
                icon = json.payload.icon
        )
        // Only payload image is required here; a null image throws.
        IMAGE -> BannerRemote.ImageBannerRemote(
                id = json.id,
                deepLink = json.deepLink,
                image = json.payload.image!!
        )
    }

}
