/*
 * Three privacy centre rows. Unlike the neighbouring enums, it does not implement UiModel.
 */
package app.ui.model

/**
 * A row of the privacy centre: the terms and conditions, the privacy policy, and (for users who
 * may act on their account) the account actions.
 */
enum class LegalDocument {
    TERMS_AND_CONDITION,
    PRIVACY_POLICY,
    ACCOUNT_ACTIONS
}
