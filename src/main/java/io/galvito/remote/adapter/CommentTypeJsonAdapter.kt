/*
 * Moshi adapter that maps comment-type strings to CommentTypeRemote values and back.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import io.galvito.remote.api.models.CommentTypeRemote

class CommentTypeJsonAdapter {
    @FromJson
    fun fromJson(str: String): CommentTypeRemote {
        // Any string other than the two exact lowercase names, "Comment" included, decodes as
        // OTHER rather than raising an error.
        return when (str) {
            "comment" -> CommentTypeRemote.TEXT_COMMENT
            "voicecomment" -> CommentTypeRemote.VOICE_COMMENT
            else -> CommentTypeRemote.OTHER
        }
    }

    @ToJson
    fun toJson(commentTypeRemote: CommentTypeRemote): String {
        // A decoded OTHER cannot be written back: serializing it throws
        // UnsupportedOperationException.
        return when (commentTypeRemote) {
            CommentTypeRemote.TEXT_COMMENT -> "comment"
            CommentTypeRemote.VOICE_COMMENT -> "voicecomment"
            else -> throw UnsupportedOperationException()
        }
    }
}
