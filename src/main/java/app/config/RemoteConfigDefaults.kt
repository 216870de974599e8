package app.config

/**
 * In-app defaults handed to remote config before the first fetch. The app ships none: a key
 * without a fetched value reads as remote config's static default (false, 0, "").
 */
object RemoteConfigDefaults {
    val defaults: Map<String, Any> = emptyMap()
}
