/*
 * Retrofit uses the first factory that returns non-null, so this one takes effect only when added
 * before a converter that answers for every type.
 */
package io.galvito.remote.factory

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/** Reads the body of calls that return Unit by discarding it, so empty answers are not parsed. */
object UnitConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type == Unit::class.java) Converter<ResponseBody, Unit> { it.close() } else null
}
