/*
 * Creates a new DeckMapper instance every time it is invoked.
 */
package app.mapper4

import app.mapping.DeckMapper
import kotlin.jvm.functions.Function0

internal object DeckMapperFactory : Function0<DeckMapper> {
    override fun invoke(): DeckMapper = DeckMapper()
}
