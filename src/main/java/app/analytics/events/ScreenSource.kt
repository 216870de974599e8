package app.analytics.events

/** The screen a country prompt was opened from; the change-country screen uses this name. */
typealias ScreenSource = PromptScreen
