/*
 * Names the sign-up steps; NavigateToStep carries one of them as a request to move there.
 */
package events

/** The steps of signing up that a step can send the rider to. */
enum class AuthStep {
    PHONE,
    NAME,
    PASSWORD
}

/** Asks the screen shown to go to [step]. */
data class NavigateToStep(val step: AuthStep)
