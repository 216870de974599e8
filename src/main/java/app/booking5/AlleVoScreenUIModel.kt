/*
 * Groups one screen's policy items; both policy lists may be null, but the terms may not.
 */
package app.booking5

import app.ui.model.UiModel

data class AlleVoScreenUIModel(
    val fareClassesPolicies: List<AlleVoItem.FareClassAlleVoUIModel>?,
    val genericPolicies: List<AlleVoItem.CancellationPolicyUIModel>?,
    val termsAndConditions: AlleVoItem.TermsAndConditions
) : UiModel {
}
