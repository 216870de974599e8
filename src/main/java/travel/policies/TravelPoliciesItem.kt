/*
 * Pairs the cancellation policies group with the travel terms and conditions entry.
 */
package travel.policies

import app.model2.SelectableItem

data class TravelPoliciesItem(
    val cancellationPoliciesItem: TravelCancellationPoliciesItem,
    val termsAndConditionsItem: PolicyItem.TravelTermsAndConditionsItem
) : SelectableItem
