package app.analytics.events

/** The screen a package reservation is cancelled from; the cancel sheet uses this name. */
typealias PackageCancelSource = ReferrerScreen
