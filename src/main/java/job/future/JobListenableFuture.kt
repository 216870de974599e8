/*
 * Exposes a coroutine Job as a ListenableFuture by delegating to a SettableFuture. When the job
 * ends normally, the future must already be done, so callers must call complete first.
 * Cancellation cancels the future; other failures set the cause, or the throwable itself.
 */
package job.future

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

class JobListenableFuture<R>(
    private val job: Job,
    private val underlying: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> by underlying {
    init {
        job.invokeOnCompletion { throwable ->
            when {
                throwable == null -> require(underlying.isDone())
                throwable is CancellationException -> underlying.cancel(true)
                else -> underlying.setException(throwable.cause ?: throwable)
            }
        }
    }

    fun complete(result: R) {
        underlying.set(result)
    }
}
