/*
 * A single callback that carries no data about the cancelled package.
 */
package app.cancel2

/** The screen that opens the package-cancel sheet hears from it once the package is cancelled. */
interface EvlaVioInteractionListener {
    fun onCancelled()
}
