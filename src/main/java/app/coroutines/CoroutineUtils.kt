@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Starts a suspend lambda without dispatching it; compiled lambdas create their own state machine,
 * other suspend functions get wrapped.
 */
@Suppress("UNCHECKED_CAST")
fun <T> (suspend () -> T).createCoroutineUnintercepted(
    completion: Continuation<T>
): Continuation<Unit> {
    // Lets the debug probes register the coroutine before its continuation is built.
    val probeCompletion = probeCoroutineCreated(completion)
    return if (this is BaseContinuationImpl)
      (this as BaseContinuationImpl).create(probeCompletion)
    else createCoroutineFromSuspendFunction(probeCompletion) {
      (this as Function1<Continuation<T>, Any?>).invoke(it)
    }
}

/**
 * Same as the receiverless variant, but the receiver is bound into the created continuation.
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    val probeCompletion = probeCoroutineCreated(completion)
    return if (this is BaseContinuationImpl)
      (this as BaseContinuationImpl).create(receiver, probeCompletion)
    else createCoroutineFromSuspendFunction(probeCompletion) {
      (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, it)
    }
}

/**
 * Only ContinuationImpl carries an interceptor; anything else is returned as is.
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
        (this as? ContinuationImpl)?.intercepted() ?: this

/**
 * Wraps a plain suspend function so it can be resumed once to start and once more if it suspended.
 */
private fun <T> createCoroutineFromSuspendFunction(
    completion: Continuation<T>,
    block: (Continuation<T>) -> Any?
): Continuation<Unit> {
  val context = completion.context
  // label == 0 when coroutine is not started yet (initially) or label == 1 when it was
  return if (context === EmptyCoroutineContext)
    object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
      private var label = 0

      override fun invokeSuspend(result: Result<Any?>): Any? =
          when (label) {
            0 -> {
              label = 1
              result.getOrThrow() // Rethrow exception if trying to start with exception (will be caught by BaseContinuationImpl.resumeWith
              block(this) // run the block, may return or suspend
            }
            1 -> {
              label = 2
              result.getOrThrow() // this is the result if the block had suspended
            }
            else -> error("This coroutine had already completed")
          }
    }
  else
    object : ContinuationImpl(completion as Continuation<Any?>, context) {
      private var label = 0

      override fun invokeSuspend(result: Result<Any?>): Any? =
          when (label) {
            0 -> {
              label = 1
              result.getOrThrow() // Rethrow exception if trying to start with exception (will be caught by BaseContinuationImpl.resumeWith
              block(this) // run the block, may return or suspend
            }
            1 -> {
              label = 2
              result.getOrThrow() // this is the result if the block had suspended
            }
            else -> error("This coroutine had already completed")
          }
    }
}
