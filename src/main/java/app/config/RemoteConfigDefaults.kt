/*
 * Built once, as a read-only map, when the object is first used; nothing here fetches or applies
 * values.
 */
package app.config

/**
 * In-app defaults handed to remote config before the first fetch. A key without a fetched value or
 * a default here reads as remote config's static default (false, 0, ""). The search results need
 * a pricing experiment variant (an empty one is refused) and a page size (0 asks for empty pages),
 * as the travel results do; side-menu help opens the in-app help's link; a started ride keeps the
 * bus seen for three of its location pings (0 drops every location at once); the home greets a
 * first name of up to 15 letters (0 greets no one by name); the new home shows its search field
 * (off hides "Where to?", leaving no way to search).
 */
object RemoteConfigDefaults {
    /**
     * Value types differ by key: text for the variant and the link, whole numbers for the page
     * sizes and name length, a Double for the ping buffer and a Boolean for the search field. A
     * repeated key would keep its last value.
     */
    val defaults: Map<String, Any> = mapOf(
        "customer_app_search_results_lean_peak_enabled" to "control",
        "customer_app_marketplace_search_results_pagination_limit" to 10,
        "customer_app_travel_search_results_pagination_limit" to 10,
        "customer_app_help_deeplink_web_url" to "galvito://help",
        "customer_app_captain_location_ping_frequency_buffer" to 3.0,
        "customer_app_home_screen_displayed_name_max_length" to 15,
        "customer_app_home_screen_search_widget_enabled" to true
    )
}
