/*
 * Signals a network failure through one shared instance, exposed to Java as a static field.
 */
package io.galvito.usecases.common

class NetworkException private constructor(): RuntimeException() {
    companion object {
       @JvmField
       val instance = NetworkException()
    }
}
