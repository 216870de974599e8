/*
 * Two commute directions, each relative to the office, as UI models.
 */
package app.ui.model

/**
 * Direction of a business commute relative to the office.
 */
enum class Direction : UiModel {
    FROM_OFFICE, TO_OFFICE
}
