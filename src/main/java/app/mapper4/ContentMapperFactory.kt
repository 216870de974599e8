/*
 * Creates a new ContentMapper instance every time it is invoked.
 */
package app.mapper4

import app.mapper.model.ContentMapper
import kotlin.jvm.functions.Function0

internal object ContentMapperFactory : Function0<ContentMapper> {
    override fun invoke(): ContentMapper = ContentMapper()
}
