/*
 * Creates a new RouteMapper5 instance every time it is invoked.
 */
package app.mapper4

import kotlin.jvm.functions.Function0

internal object RouteMapper5Factory : Function0<RouteMapper5> {
    override fun invoke(): RouteMapper5 = RouteMapper5()
}
