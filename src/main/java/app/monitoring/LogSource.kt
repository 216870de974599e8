/*
 * A single-value enum naming where a logged failure comes from.
 */
package app.monitoring

/** The part of the app a logged failure comes from; sent with the log as its "source" param. */
enum class LogSource {
    APP,
}
