/*
 * Reads a booking change action from its JSON string; matching is case-sensitive, and any other
 * value, such as "Cancel", becomes UNKNOWN instead of failing.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import io.galvito.remote.api.models.CallToActionRemote
import io.galvito.remote.api.models.CallToActionRemote.ActionRemote

class BookingChangeActionJsonAdapter {

    @FromJson
    fun fromJson(str: String): CallToActionRemote.ActionRemote =
            when (str) {
                "cancel" -> ActionRemote.CANCEL
                "continue" -> ActionRemote.CONTINUE
                "bookAlternate" -> ActionRemote.BOOK_ALTERNATE
                else -> ActionRemote.UNKNOWN
            }

}
