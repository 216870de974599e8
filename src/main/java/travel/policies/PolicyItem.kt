/*
 * Sealed hierarchy of selectable travel policy entries: fare class policy text, terms and
 * conditions with optional text and link, and a nested sealed group of three cancellation cases,
 * so a when over them needs no else.
 */
package travel.policies

import app.model2.PriceItem
import app.model2.SelectableItem

sealed class PolicyItem : SelectableItem {
    data class FareClassPolicyItem(
        val fareClassName: String,
        val policyText: String,
    ) : PolicyItem()

    sealed class CancellationItem : PolicyItem() {

        data class CancellationAllowedAnyTimeItem(
            val cancellationFee: PriceItem,
            val cutOffTime: Long,
        ) : CancellationItem()

        data class FreeCancellationUntilDepartureItem(
            val cancellationFee: PriceItem,
        ) : CancellationItem()

        object CancellationNotAllowedItem : CancellationItem()
    }

    data class TravelTermsAndConditionsItem(
        val text: String?,
        val url: String?
    ) : PolicyItem()
}
