package app.cache

/**
 * Holds values by key and exposes them through a read-only map view.
 */
abstract class PreferenceStore {

    private val store: HashMap<Any, Any?> = hashMapOf()

    fun <T> put(key: Any, value: T): T {
        store[key] = value
        return value
    }

    /**
     * This is the same map object as store, so later puts show through this read-only view.
     */
    val storeView: Map<Any, Any?> = store

    fun all(): Map<Any, Any?> = storeView
}
