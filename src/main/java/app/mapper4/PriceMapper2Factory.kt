/*
 * Creates a new PriceMapper2 instance every time it is invoked.
 */
package app.mapper4

import kotlin.jvm.functions.Function0

internal object PriceMapper2Factory : Function0<PriceMapper2> {
    override fun invoke(): PriceMapper2 = PriceMapper2()
}
