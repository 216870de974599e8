/*
 * Creates a new PricingTypeMapper2 instance every time it is invoked.
 */
package app.mapper4

import kotlin.jvm.functions.Function0

internal object PricingTypeMapper2Factory : Function0<PricingTypeMapper2> {
    override fun invoke(): PricingTypeMapper2 = PricingTypeMapper2()
}
