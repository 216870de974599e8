/*
 * Creates a new ItineraryLegMapper instance every time it is invoked.
 */
package app.mapper4

import kotlin.jvm.functions.Function0

internal object ItineraryLegMapperFactory : Function0<ItineraryLegMapper> {
    override fun invoke(): ItineraryLegMapper = ItineraryLegMapper()
}
