/*
 * Recursively reads a Moshi JsonReader stream into org.json objects and arrays. readObject walks
 * each name/value pair, readValue dispatches on the peeked token, and nested objects or arrays
 * recurse back through it. Each reader must be positioned at the matching begin token.
 */
@file:JvmName("SimpleJsonAdapterKt")

package io.galvito.customer.common.deeplink.adapters

import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.JsonReader
import org.json.JSONArray
import org.json.JSONObject

/**
 * Tries Int, then Long, then Double, so 7 stays Int, 3000000000 becomes Long and 2.5 becomes
 * Double.
 */
private fun JsonReader.nextNumber(): Number {
    return try {
        nextInt()
    } catch (e: Throwable) {
        try {
            nextLong()
        } catch (e: Throwable) {
            nextDouble()
        }
    }
}

private fun JsonReader.readArray(): JSONArray {
    val list = JSONArray()

    beginArray()
    while (peek() != JsonReader.Token.END_ARRAY) {
        list.put(readJsonValue())
    }
    endArray()

    return list
}

internal fun JsonReader.readObject(): JSONObject {
    val map = JSONObject()

    beginObject()
    while (peek() != JsonReader.Token.END_OBJECT) {
        map.put(nextName(), readValue())
    }
    endObject()

    return map
}

private fun JsonReader.readValue(): Any? {
    return when (val token = peek()) {
        JsonReader.Token.BEGIN_OBJECT -> readObject()
        JsonReader.Token.BEGIN_ARRAY -> readArray()
        JsonReader.Token.STRING -> nextString()
        JsonReader.Token.NUMBER -> nextNumber()
        JsonReader.Token.BOOLEAN -> nextBoolean()
        JsonReader.Token.NULL -> nextNull<Unit>()
        else -> throw JsonEncodingException("Unexpected token: $token")
    }
}
