/*
 * Converts a TravelTermsAndConditionsRemote into a TravelTermsAndConditionsItem by copying its
 * text and url field for field; mapping the other way throws UnsupportedOperationException.
 */
package travel.policy.mapping

import app.mapper3.ItemMapper
import io.galvito.remote.api.models.responses.travel.policy.TravelTermsAndConditionsRemote
import travel.policies.PolicyItem

class TermsAndConditionsMapper : ItemMapper<PolicyItem.TravelTermsAndConditionsItem, TravelTermsAndConditionsRemote> {

    override fun mapFromItem(model: PolicyItem.TravelTermsAndConditionsItem): TravelTermsAndConditionsRemote {
        throw UnsupportedOperationException()
    }

    override fun toModel(model: TravelTermsAndConditionsRemote): PolicyItem.TravelTermsAndConditionsItem {
        return PolicyItem.TravelTermsAndConditionsItem(
            text = model.text,
            url = model.url
        )
    }
}
