/*
 * Creates a new TravelModeMapper instance every time it is invoked.
 */
package app.mapper4

import kotlin.jvm.functions.Function0

internal object TravelModeMapperFactory : Function0<TravelModeMapper> {
    override fun invoke(): TravelModeMapper = TravelModeMapper()
}
