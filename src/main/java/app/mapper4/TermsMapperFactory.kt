/*
 * Creates a new TermsMapper instance every time it is invoked.
 */
package app.mapper4

import app.mapper.model.TermsMapper
import kotlin.jvm.functions.Function0

internal object TermsMapperFactory : Function0<TermsMapper> {
    override fun invoke(): TermsMapper = TermsMapper()
}
