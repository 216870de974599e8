/*
 * The method lookup runs once, when the private companion is initialised, and every suppress call
 * reuses the Method found.
 */
package app.util

/**
 * Records one throwable as suppressed by another. The base looks Throwable.addSuppressed up by
 * reflection, so on a runtime without it the exception is dropped.
 */
open class ThrowableSuppressor {

    open fun suppress(cause: Throwable, exception: Throwable) {
        // cause is the receiver and exception the argument; reflection wraps a rejection, such as
        // a throwable suppressing itself, in InvocationTargetException.
        addSuppressed?.invoke(cause, exception)
    }

    private companion object {
        val addSuppressed = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
    }
}
