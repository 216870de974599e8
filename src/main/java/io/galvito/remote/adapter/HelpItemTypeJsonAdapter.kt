/*
 * Moshi adapter that decodes help item type names from JSON into HelpTypeRemote values; writing
 * them back is not supported.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import io.galvito.remote.api.models.responses.HelpTypeRemote

class HelpItemTypeJsonAdapter {
    @FromJson
    fun fromJson(str: String): HelpTypeRemote {
        // Names must match exactly, including capitals, so "question" or any unlisted name becomes
        // UNKNOWN; note "Dropdown" maps to DROP_LIST.
        return when (str) {
            "Question" -> HelpTypeRemote.QUESTION
            "ImageUploader" -> HelpTypeRemote.IMAGE_UPLOADER
            "Dropdown" -> HelpTypeRemote.DROP_LIST
            "Feedback" -> HelpTypeRemote.FEEDBACK
            "Description" -> HelpTypeRemote.DESCRIPTION
            "Link" -> HelpTypeRemote.LINK
            "Image" -> HelpTypeRemote.IMAGE
            "Title" -> HelpTypeRemote.TITLE
            "TextBox" -> HelpTypeRemote.TEXT_BOX
            "ActionButton" -> HelpTypeRemote.ACTION_BUTTON
            "ListItem" -> HelpTypeRemote.LIST_ITEM
            else -> HelpTypeRemote.UNKNOWN
        }
    }

    @ToJson
    fun toJson(type: HelpTypeRemote): String {
        // Encoding always throws, so HelpTypeRemote values must never be serialized through this
        // adapter.
        throw UnsupportedOperationException()
    }
}
