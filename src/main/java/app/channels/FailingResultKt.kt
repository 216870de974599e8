/*
 * Converts a FailingResultException to a prefixed string and back; withDecodedFailure passes the
 * decoded class and message to a block.
 */
package app.channels

import kotlin.reflect.KClass

// Encoded form: "{FailingResultException}:<class name>,<message>"
fun FailingResultException.encodeFailure(): String =
    message?.let { "{FailingResultException}:${type.java.name},$it" }
        ?: "{FailingResultException}:${type.java.name},"

/**
 * Null yields a default failure; unprefixed text becomes its message.
 */
fun String?.decodeFailure(): FailingResultException =
    when {
        this == null -> FailingResultException()
        startsWith("{FailingResultException}:") -> {
            // limit = 2 keeps commas in the message: "…:java.io.IOException,a,b" gives message
            // "a,b".
            replace("{FailingResultException}:", "").split(",", limit = 2).let { list ->
                FailingResultException(
                    message = list[1].takeIf { item -> item.isNotEmpty() },
                    type = Class.forName(list[0]).kotlin
                )
            }
        }
        else -> {
            FailingResultException(this)
        }
    }

inline fun String?.withDecodedFailure(
    block: (
        type: KClass<*>,
        messageText: String?
    ) -> Unit
) {
    decodeFailure().also {
        block(it.type, it.message)
    }
}
