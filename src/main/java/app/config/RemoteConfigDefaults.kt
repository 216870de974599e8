package app.config

/**
 * In-app defaults handed to remote config before the first fetch. A key without a fetched value or
 * a default here reads as remote config's static default (false, 0, ""). The search results need
 * a pricing experiment variant (an empty one is refused) and a page size (0 asks for empty pages).
 */
object RemoteConfigDefaults {
    val defaults: Map<String, Any> = mapOf(
        "customer_app_search_results_lean_peak_enabled" to "control",
        "customer_app_marketplace_search_results_pagination_limit" to 10
    )
}
