/*
 * Holds two constant path-segment strings for building request URLs.
 */
package io.galvito.remote.api

object URLRootPath {
    const val API = "user/v2"
    const val FRIDA = "frida"
}
