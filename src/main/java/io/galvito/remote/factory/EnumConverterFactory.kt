/*
 * Retrofit asks stringConverter for each parameter type it must write as text. Returning null for
 * non-enums leaves them to the next factory.
 */
package io.galvito.remote.factory

import com.squareup.moshi.Json
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Writes enum values used in @Query, @Path and @Header as their @Json name (the same string the
 * body would carry), or their constant name when they have none.
 */
object EnumConverterFactory : Converter.Factory() {

    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        val raw = type as? Class<*> ?: return null
        if (!raw.isEnum) return null
        // For example, a constant ACTIVE annotated @Json(name = "active") is sent as active.
        return Converter<Enum<*>, String> { value ->
            raw.getField(value.name).getAnnotation(Json::class.java)?.name ?: value.name
        }
    }
}
