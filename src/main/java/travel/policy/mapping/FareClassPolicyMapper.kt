/*
 * Converts a FareClassPolicyRemote into a FareClassPolicyItem, copying its name into fareClassName
 * and its policy text unchanged; mapping back to the remote form throws
 * UnsupportedOperationException.
 */
package travel.policy.mapping

import app.mapper3.ItemMapper
import io.galvito.remote.api.models.responses.travel.policy.FareClassPolicyRemote
import travel.policies.PolicyItem

class FareClassPolicyMapper : ItemMapper<PolicyItem.FareClassPolicyItem, FareClassPolicyRemote> {

    override fun mapFromItem(model: PolicyItem.FareClassPolicyItem): FareClassPolicyRemote {
        throw UnsupportedOperationException()
    }

    override fun toModel(model: FareClassPolicyRemote): PolicyItem.FareClassPolicyItem {
        return PolicyItem.FareClassPolicyItem(
            fareClassName = model.name,
            policyText = model.policyText
        )
    }
}
