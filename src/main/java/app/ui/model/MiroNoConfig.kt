package app.ui.model

data class MiroNoConfig(
    val termsUrl: String,
    val privacyPolicyUrl: String,
    val withdrawConsentDays: Int,
): UiModel {
    /**
     * Prints both URLs and the day count under the MiroNoConfigUiModel label.
     */
    override fun toString(): String {
        return "MiroNoConfigUiModel(termsUrl=$termsUrl, privacyPolicyUrl=$privacyPolicyUrl, withdrawConsentDays=$withdrawConsentDays)"
    }
}
