/*
 * Four read-only values that implementers supply: two screen dimensions, a services string and an
 * id.
 */
package app.analytics

/**
 * Read-only description of the signed-in user and device that analytics sinks are given.
 * (Kotlin, so that implementers declare these as properties.)
 */
interface EventInfo {
    val screenHeight: Int

    val androidServices: String

    val screenWidth: Int

    val id: String
}
