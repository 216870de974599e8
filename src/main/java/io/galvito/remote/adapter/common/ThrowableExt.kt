/*
 * Reports whether a throwable is a network failure: true for instances of the listed socket, host
 * lookup, connect or Engine.IO exception types, including their subclasses.
 */
package io.galvito.remote.adapter.common

import io.socket.engineio.client.EngineIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal fun Throwable.isNetworkError(): Boolean {
    return when (this) {
        is SocketTimeoutException,
        is UnknownHostException,
        is ConnectException,
        is SocketException,
        is EngineIOException,
        -> true

        else -> false
    }
}
