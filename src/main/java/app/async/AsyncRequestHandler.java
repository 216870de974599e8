/*
 * Two methods, each taking a Kotlin Continuation and returning an untyped Object.
 */
package app.async;

import kotlin.coroutines.Continuation;

public interface AsyncRequestHandler {

    Object handleRequest(Continuation callback);

    Object handleResult(Continuation promise);
}
