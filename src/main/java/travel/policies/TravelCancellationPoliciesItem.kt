/*
 * Groups fare class and cancellation policy entries; either list may be null.
 */
package travel.policies

import app.model2.SelectableItem

data class TravelCancellationPoliciesItem(
    val fareClassPolicies: List<PolicyItem.FareClassPolicyItem>?,
    val cancellationPolicies: List<PolicyItem.CancellationItem>?,
) : SelectableItem
