/*
 * Exception with no message or cause; @Keep stops code shrinking removing it.
 */
package io.galvito.logging.exceptions

import androidx.annotation.Keep

@Keep
class MissingLoggingProviderException : Exception()
