/*
 * Builds a TravelPoliciesItem from an AlleVoResponse by handing its cancellation policy and its
 * terms to mappers obtained from ItemMappers; converting back to the remote form throws
 * UnsupportedOperationException.
 */
package travel.policy.mapping

import app.mapper3.ItemMapper
import app.mapper3.ItemMappers
import io.galvito.remote.api.models.responses.travel.policy.AlleVoResponse
import travel.policies.TravelPoliciesItem

class AlleVoResponseMapper : ItemMapper<TravelPoliciesItem, AlleVoResponse> {

    override fun mapFromItem(model: TravelPoliciesItem): AlleVoResponse {
        throw UnsupportedOperationException()
    }

    /**
     * Each part is converted by a mapper fetched from ItemMappers at call time.
     */
    override fun toModel(model: AlleVoResponse): TravelPoliciesItem {
        return TravelPoliciesItem(
            cancellationPoliciesItem = ItemMappers.travelCancellationPolicyMapper().toModel(model.cancellationPolicyRemote),
            termsAndConditionsItem = ItemMappers.termsAndConditionsMapper().toModel(model.termsAndConditions)
        )
    }
}
