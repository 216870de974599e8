/*
 * Pairs a regular and a travel location, both private to the class.
 */
package app.ui.model

data class TripCategoriesConfigsUiModel(
    private val regular: ApiLatLng,
    private val travel: ApiLatLng) : UiModel
