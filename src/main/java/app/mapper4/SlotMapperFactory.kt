/*
 * Creates a new SlotMapper instance every time it is invoked.
 */
package app.mapper4

import app.mapping.SlotMapper
import kotlin.jvm.functions.Function0

internal object SlotMapperFactory : Function0<SlotMapper> {
    override fun invoke(): SlotMapper = SlotMapper()
}
