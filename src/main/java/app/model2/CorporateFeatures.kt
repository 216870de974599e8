package app.model2

/**
 * Features a corporate turns on for its employees; shift reservation is the only one.
 */
data class CorporateFeatures(
    val shiftReservation: BasicUserFeatureItem,
) : SelectableItem
