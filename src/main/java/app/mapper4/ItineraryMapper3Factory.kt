/*
 * Creates a new ItineraryMapper3 instance every time it is invoked.
 */
package app.mapper4

import kotlin.jvm.functions.Function0

internal object ItineraryMapper3Factory : Function0<ItineraryMapper3> {
    override fun invoke(): ItineraryMapper3 = ItineraryMapper3()
}
