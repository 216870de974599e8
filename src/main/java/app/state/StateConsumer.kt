/*
 * PayloadConsumer only forwards: every call, onError included, lands on the wrapped StateConsumer,
 * which decides whether the block runs.
 */
package app.state

/**
 * Handed to a [ViewState] consume block; each callback runs only when the consumed state matches
 * it.
 */
interface StateConsumer {

  fun onLoading(block: (Boolean) -> Unit)

  fun <T : Any> onSuccess(block: (T) -> Unit)

  fun onFailure(block: (String?) -> Unit)
}

/**
 * The receiver of a [ViewState] consume block: the same callbacks as [StateConsumer], with the
 * success block typed by the state's payload (or by an explicit type argument) and the failure
 * block also named onError.
 */
class PayloadConsumer<T>(private val consumer: StateConsumer) {

  fun onLoading(block: (Boolean) -> Unit) = consumer.onLoading(block)

  /**
   * T & Any is the non-null form of T, which fits onSuccess's T : Any bound even when the payload
   * type is nullable.
   */
  fun onSuccess(block: (T & Any) -> Unit) = consumer.onSuccess(block)

  /**
   * The JVM name keeps this generic overload apart from the payload-typed one, since both would
   * otherwise erase to the same signature.
   */
  @JvmName("onSuccessAs")
  fun <R : Any> onSuccess(block: (R) -> Unit) = consumer.onSuccess(block)

  fun onFailure(block: (String?) -> Unit) = consumer.onFailure(block)

  /**
   * Alias of onFailure.
   */
  fun onError(block: (String?) -> Unit) = consumer.onFailure(block)
}
