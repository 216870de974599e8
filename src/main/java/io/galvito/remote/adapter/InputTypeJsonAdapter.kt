/*
 * Maps input field types to and from JSON strings.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import io.galvito.remote.api.models.InputTypeRemote
import io.galvito.remote.api.models.InputTypeRemote.EMAIL
import io.galvito.remote.api.models.InputTypeRemote.TEXT
import java.util.Locale

class InputTypeJsonAdapter {

    @ToJson
    fun toJson(inputType: InputTypeRemote): String = when (inputType) {
        TEXT -> "text"
        EMAIL -> "email"
        else -> inputType.name.lowercase(Locale.ENGLISH)
    }

    @FromJson
    fun fromJson(str: String) = when (str) {
        "text" -> TEXT
        "email" -> EMAIL
        else -> InputTypeRemote.UNKNOWN
    }
}
