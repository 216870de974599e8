/*
 * Moshi adapter that writes help-component input data as only its wrapped input value; reading
 * this type from JSON is not supported.
 */
package io.galvito.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import io.galvito.remote.api.models.requests.HelpComponentInputDataRemote

class HelpComponentInputDataJsonAdapter {

    @FromJson
    fun fromJson(json: String): HelpComponentInputDataRemote {
        // Decoding always throws, so this adapter only serves requests.
        throw UnsupportedOperationException()
    }

    /**
     * The when has no else branch, so a new subtype will not compile until it gets its own branch
     * here.
     */
    @ToJson
    fun toJson(inputData: HelpComponentInputDataRemote): Any = when (inputData) {
        is HelpComponentInputDataRemote.ImageUploader -> inputData.input
        is HelpComponentInputDataRemote.DropList -> inputData.input
        is HelpComponentInputDataRemote.TextBox -> inputData.input
        is HelpComponentInputDataRemote.Question -> inputData.input
    }
}
