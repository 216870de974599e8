/*
 * Models the items of a fare policy screen as one sealed hierarchy: a fare class's policy text,
 * the cancellation policy variants, and terms shown as text or as a link.
 */
package app.booking5

import app.ui.model.PriceUiModel
import app.ui.model.UiModel

sealed class AlleVoItem : UiModel {
  data class FareClassAlleVoUIModel(
      val fareClassName: String,
      val policyText: String,
  ) : AlleVoItem()


  /**
   * cancellable defaults to true for every variant, NotCancellableUIModel included, and is a var,
   * so it can change after construction.
   */
  sealed class CancellationPolicyUIModel(var cancellable: Boolean = true) : AlleVoItem() {
    data class FreeUntilDepartureUIModel(
        val fees: PriceUiModel,
    ) : AlleVoItem.CancellationPolicyUIModel()

    data class CancellableUIModel(
        val cutOff: Long,
        val fees: PriceUiModel,
    ) : AlleVoItem.CancellationPolicyUIModel()

    object NotCancellableUIModel 	  : AlleVoItem.CancellationPolicyUIModel()
  }


  sealed class TermsAndConditions(private val text : String) : AlleVoItem(){
    data class TermsAndConditionsText(val text : String) : TermsAndConditions(text)
    data class TermsAndConditionsLink(val url  : String, var carrierName : String? = null) : TermsAndConditions(url)
  }
}
