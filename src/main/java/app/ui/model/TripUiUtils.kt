/*
 * Declares an empty sealed base type, whose subclasses must live in this package and module.
 */
package app.ui.model

sealed class TripUiUtils
