/*
 * Declares one processing step, invoked with a Kotlin coroutine Continuation.
 */
package app.process;

import kotlin.coroutines.Continuation;

public interface Processor {
    /**
     * Returns an untyped Object, so callers must cast the result.
     */
    Object process(Continuation continuation);
}
