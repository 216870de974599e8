package app.ui.model

/**
 * A predicted place: its location and, when known, the bounds of the point of interest.
 */
data class PaymentMethod2(
    val location: LocationUiModel,
    val poiBounds: BoundsUiModel?
) : UiModel
