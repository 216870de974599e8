/*
 * Creates a new SearchItemMapper instance every time it is invoked.
 */
package app.mapper4

import kotlin.jvm.functions.Function0

internal object SearchItemMapperFactory : Function0<SearchItemMapper> {
    override fun invoke(): SearchItemMapper = SearchItemMapper()
}
