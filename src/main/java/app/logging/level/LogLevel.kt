/*
 * Ordinals follow declaration order: DEBUG is 0, WARNING 1, ERROR 2.
 */
package app.logging.level

/** The level a plain message is logged at through [app.logging.LogManager.log]. */
enum class LogLevel {
    DEBUG,
    WARNING,
    ERROR,
}
