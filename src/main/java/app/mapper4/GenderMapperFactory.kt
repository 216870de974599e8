/*
 * Creates a new GenderMapper instance every time it is invoked.
 */
package app.mapper4

import kotlin.jvm.functions.Function0

internal object GenderMapperFactory : Function0<GenderMapper> {
    override fun invoke(): GenderMapper = GenderMapper()
}
