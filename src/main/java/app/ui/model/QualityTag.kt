/*
 * Four constants with no fields; air conditioning and vehicle kind share one enum.
 */
package app.ui.model

/**
 * Vehicle quality tags shown on a trip.
 */
enum class QualityTag : UiModel {
    AC, NON_AC, BUS, CAR
}
