package app.cache

/**
 * The one app-wide store: repositories that read it share the values put under each key.
 */
object PreferenceStoreInstance : PreferenceStore()
