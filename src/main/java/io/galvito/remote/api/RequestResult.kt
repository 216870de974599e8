/*
 * Holds a request outcome: Success carries non-null data, and Error carries the exception.
 * toString labels each case.
 */
package io.galvito.remote.api

sealed class RequestResult<out T> {
    data class Success<out T : Any>(val data: T) : RequestResult<T>()
    data class Error(val exception: Exception) : RequestResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
