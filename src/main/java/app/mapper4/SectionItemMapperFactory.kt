/*
 * Creates a new SectionItemMapper instance from app.mapper.model on each invoke.
 */
package app.mapper4

import app.mapper.model.SectionItemMapper
import kotlin.jvm.functions.Function0

internal object SectionItemMapperFactory : Function0<SectionItemMapper> {
    override fun invoke(): SectionItemMapper = SectionItemMapper()
}
