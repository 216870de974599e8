package io.galvito.customer.common.livedata

/**
 * A value handed out through LiveData once: getContentIfNotHandled gives it to the first reader
 * and null afterwards, so an observer that fires again does not act on it twice.
 */
class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else {
            hasBeenHandled = true
            content
        }
}
