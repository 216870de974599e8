/*
 * Moshi adapter that writes and reads UiComponentTypeRemote as lowercase strings.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import io.galvito.remote.api.models.UiComponentTypeRemote

import java.util.Locale

class UiComponentTypeJsonAdapter {

    @ToJson
    fun toJson(uiComponentType: UiComponentTypeRemote): String {
        // Other constants are written as their lowercased name, with a fixed English locale so
        // output does not depend on the device locale; fromJson reads back only "input" and
        // "select".
        return when (uiComponentType) {
            UiComponentTypeRemote.INPUT -> "input"
            UiComponentTypeRemote.SELECT -> "select"
            else -> uiComponentType.name.lowercase(Locale.ENGLISH)
        }
    }

    @FromJson
    fun fromJson(str: String): UiComponentTypeRemote = when (str) {
        "input" -> UiComponentTypeRemote.INPUT
        "select" -> UiComponentTypeRemote.SELECT
        else -> throw IllegalStateException("Can't handle this type: $str")
    }

}
