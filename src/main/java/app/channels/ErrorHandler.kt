/*
 * Global replaceable throwable hook; handle answers false until setHandler installs another
 * function.
 */
package app.channels

object ErrorHandler {
    private var handler: (Throwable) -> Boolean = { false }

    fun handle(t: Throwable): Boolean = handler(t)

    fun setHandler(handler: (Throwable) -> Boolean) {
        ErrorHandler.handler = handler
    }
}
