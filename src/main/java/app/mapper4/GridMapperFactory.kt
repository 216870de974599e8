/*
 * Creates a new GridMapper instance every time it is invoked.
 */
package app.mapper4

import app.mapping.GridMapper
import kotlin.jvm.functions.Function0

internal object GridMapperFactory : Function0<GridMapper> {
    override fun invoke(): GridMapper = GridMapper()
}
