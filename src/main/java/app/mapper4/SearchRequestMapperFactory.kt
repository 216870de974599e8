/*
 * Creates a new SearchRequestMapper instance every time it is invoked.
 */
package app.mapper4

import kotlin.jvm.functions.Function0

internal object SearchRequestMapperFactory : Function0<SearchRequestMapper> {
    override fun invoke(): SearchRequestMapper = SearchRequestMapper()
}
