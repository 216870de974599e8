/*
 * Signals an internal failure through one shared, non-constructible exception instance.
 */
package io.galvito.usecases.common

class InternalErrorException private constructor() : RuntimeException() {
    companion object {
        @JvmField
        val instance = InternalErrorException()
    }
}
