/*
 * Carries a city's id, name, bounds, time-zone offset and supported operation types for the UI.
 */
package app.ui.model

data class CityUiModel(
    val id: String,
    val name: String,
    val bounds: BoundsUiModel,
    val timeZoneOffset: Long,
    val supportedOperationTypes: List<OperationType>
) : UiModel {
    enum class OperationType : UiModel { REGULAR, BUSINESS }
}
