/*
 * Throwable recording an optional message and the failing exception class.
 */
package app.channels

import kotlin.reflect.KClass

data class FailingResultException(
    override val message: String? = null,
    val type: KClass<*> = Exception::class
) : Throwable()
