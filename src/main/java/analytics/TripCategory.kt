package analytics

/** The trip category analytics events carry; callers in the explore and events screens use this name. */
typealias TripCategory = app.analytics.events.TripCategory2
