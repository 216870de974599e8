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
