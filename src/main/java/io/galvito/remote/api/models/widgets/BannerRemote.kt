/*
 * Represents a banner as text or image content, each sharing an id and an optional deep link.
 */
package io.galvito.remote.api.models.widgets

import io.galvito.remote.api.models.RemoteModel

sealed class BannerRemote(open val id: String, open val deepLink: String?) : RemoteModel {

    /**
     * Text and background color are required here; call-to-action text and icon may be null.
     */
    data class TextBannerRemote(
        override val id: String,
        override val deepLink: String?,
        val text: String,
        val ctaText: String?,
        val backgroundColor: String,
        val icon: String?
    ) : BannerRemote(id, deepLink)

    data class ImageBannerRemote(
        override val id: String,
        override val deepLink: String?,
        val image: String
    ) : BannerRemote(id, deepLink)
}
