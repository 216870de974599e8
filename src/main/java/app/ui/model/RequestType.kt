/*
 * A plain two-constant enum, marked as a UiModel for the screen mappers.
 */
package app.ui.model

/**
 * Whether a schedule is requested by time or by line.
 */
enum class RequestType : UiModel {
    TIME, LINE
}
