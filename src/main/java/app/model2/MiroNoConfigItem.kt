package app.model2

/**
 * Holds terms and privacy policy URLs plus a withdrawConsentDays count.
 */
data class MiroNoConfigItem(
    val termsUrl: String,
    val privacyPolicyUrl: String,
    val withdrawConsentDays: Int
): SelectableItem
