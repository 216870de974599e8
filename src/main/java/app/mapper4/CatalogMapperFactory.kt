/*
 * Creates a new CatalogMapper instance every time it is invoked.
 */
package app.mapper4

import kotlin.jvm.functions.Function0

internal object CatalogMapperFactory : Function0<CatalogMapper> {
    override fun invoke(): CatalogMapper = CatalogMapper()
}
