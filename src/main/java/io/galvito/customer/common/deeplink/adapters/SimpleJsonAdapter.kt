package io.galvito.customer.common.deeplink.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import org.json.JSONObject

/**
 * Reads an arbitrary JSON object into an org.json [JSONObject]; writing is not supported.
 */
class SimpleJsonAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): JSONObject {
        // Consumes the whole object at the reader's position; if the next value is not an object,
        // beginObject throws.
        return reader.readObject()
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: JSONObject) {
        TODO("not implemented")
    }
}
