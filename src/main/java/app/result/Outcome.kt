/*
 * A sealed outcome type whose only subtype here is the Within object.
 */
package app.result

sealed class Outcome {
    object Within : Outcome()
}
