/*
 * One cancellation policy section: a header and its list of sub-items.
 */
package app.ui.model

data class TripCancellationPolicyDetailsUiModel(
    val header: String,
    val subItems: List<String>
) : UiModel
