/*
 * Two constants with no fields, marked as a UiModel so mappers can take it.
 */
package app.ui.model

/**
 * Service tier of a trip.
 */
enum class ServiceCategoryType : UiModel {
    PREMIUM, ECONOMY
}
