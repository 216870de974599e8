/*
 * Only REMOTE exists, so every tagged line reads REMOTE: followed by the message.
 */
package logtags

/**
 * The area a log line comes from; its name prefixes the message.
 */
enum class LogTag {
    REMOTE,
}
