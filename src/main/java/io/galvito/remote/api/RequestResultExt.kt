/*
 * Applies block to successful data. An Error yields null, and block may also return null.
 */
@file:JvmName("RequestResultKt")

package io.galvito.remote.api

fun <T : Any, R> RequestResult<T>.mapOnSuccess(block: (T) -> R?): R? {
    return when (this) {
        is RequestResult.Success -> block(this.data)
        is RequestResult.Error -> null
    }
}
