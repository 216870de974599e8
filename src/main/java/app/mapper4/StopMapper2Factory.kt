/*
 * Creates a new StopMapper2 instance every time it is invoked.
 */
package app.mapper4

import kotlin.jvm.functions.Function0

internal object StopMapper2Factory : Function0<StopMapper2> {
    override fun invoke(): StopMapper2 = StopMapper2()
}
