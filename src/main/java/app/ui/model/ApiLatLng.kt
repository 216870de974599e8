package app.ui.model

/**
 * The booking settings of one trip category: how many days ahead trips are dispatched.
 */
data class ApiLatLng(val maxDispatchedDaysCount: Int) : UiModel
