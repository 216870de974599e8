/*
 * Retrofit asks get for each service method's return type and uses the first factory that answers
 * non-null. Both adapters create a CompletableDeferred, enqueue the call asynchronously and
 * complete the deferred from the callback. The calling coroutine therefore awaits rather than
 * blocks.
 */
package io.galvito.remote.factory

import io.galvito.remote.api.errors.ResponseErrorHandler
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets ApiService methods return [Deferred]: the call is enqueued at once, the deferred completes
 * with the parsed body, or fails with the app's error that [ResponseErrorHandler] makes from a
 * non-2xx answer, a parse failure or a network failure. Cancelling the deferred cancels the call.
 */
class CoroutineCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory for any type other than Deferred.
        if (getRawType(returnType) != Deferred::class.java) return null
        // A raw Deferred with no type argument fails with IllegalStateException when Retrofit
        // builds the method.
        check(returnType is ParameterizedType) { "Deferred return type must be parameterized as Deferred<Foo>" }
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) == Response::class.java) {
            check(resultType is ParameterizedType) { "Response must be parameterized as Response<Foo>" }
            // For Deferred<Response<User>>, User is the body type the converter reads, while the
            // caller gets the whole Response.
            return ResponseCallAdapter<Any>(getParameterUpperBound(0, resultType))
        }
        return DeferredCallAdapter<Any>(resultType)
    }

    /**
     * For Deferred<Response<T>>: the whole response, successful or not, completes the Deferred, so
     * the caller reads its code and body; only a failed call (no response) completes it
     * exceptionally.
     */
    private class ResponseCallAdapter<T>(private val responseType: Type) : CallAdapter<T, Deferred<Response<T>>> {

        override fun responseType(): Type = responseType

        override fun adapt(call: Call<T>): Deferred<Response<T>> {
            val deferred = CompletableDeferred<Response<T>>()
            // Runs on every completion, but only cancellation reaches call.cancel, so a call that
            // finished normally is left alone.
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    deferred.complete(response)
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    // Only transport or conversion failures arrive here; the handler turns them
                    // into the app's error before the caller sees them.
                    deferred.completeExceptionally(ResponseErrorHandler.handleThrowable(call, t))
                }
            })
            return deferred
        }
    }

    /**
     * For Deferred<T>: only a 2xx answer completes normally, with its parsed body.
     */
    private class DeferredCallAdapter<T>(private val responseType: Type) : CallAdapter<T, Deferred<T>> {

        override fun responseType(): Type = responseType

        override fun adapt(call: Call<T>): Deferred<T> {
            val deferred = CompletableDeferred<T>()
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    if (response.isSuccessful) {
                        @Suppress("UNCHECKED_CAST")
                        val body = response.body() ?: Unit as T
                        deferred.complete(body)
                    } else {
                        // Wrapping a non-2xx answer in HttpException gives the handler one
                        // throwable kind for every failure path.
                        deferred.completeExceptionally(ResponseErrorHandler.handleThrowable(call, HttpException(response)))
                    }
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(ResponseErrorHandler.handleThrowable(call, t))
                }
            })
            return deferred
        }
    }

    companion object {
        @JvmStatic
        fun create(): CoroutineCallAdapterFactory = CoroutineCallAdapterFactory()
    }
}
