/*
 * Holds one feedback entry of two nullable strings that Moshi maps to the keys category and topic,
 * with equality written by hand.
 */
package io.galvito.remote.api.models.requests.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

class FeedBackItem(
        @Json(name = "category") val category:String?,
        @Json(name = "topic") val topic:String?
) : RemoteModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a
        // FeedBackItem.
        if (javaClass != other?.javaClass) return false

        other as FeedBackItem

        if (category != other.category) return false
        if (topic != other.topic) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category?.hashCode() ?: 0
        result = 31 * result + (topic?.hashCode() ?: 0)
        return result
    }
}
