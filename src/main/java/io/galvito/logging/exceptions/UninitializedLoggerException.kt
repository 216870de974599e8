/*
 * Exception whose fixed message says the logger must be initialized before use.
 */
package io.galvito.logging.exceptions

import androidx.annotation.Keep

@Keep
class UninitializedLoggerException : Exception(
    "SwvlLogger hasn't been initialized yet. You need to initialize SwvlLogger first before using it."
)
