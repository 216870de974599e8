/*
 * Four plain values with no data; they compare by identity.
 */
package app.travel.model

/** How a checkout step (seats, passengers) is drawn: not started, done, failed, or outdated by a later change. */
enum class CtaState {
    EMPTY,
    FILLED,
    ERROR,
    REQUIRES_UPDATE
}
