package travel.policy.mapping

import app.mapper3.ItemMapper
import app.mapper3.ItemMappers
import io.galvito.remote.api.models.responses.travel.policy.GenericPolicyRemote
import io.galvito.remote.api.models.responses.travel.policy.TravelCancellationPolicyRemote
import travel.policies.PolicyItem
import travel.policies.TravelCancellationPoliciesItem

/**
 * Only the remote-to-item direction is supported; mapFromItem throws, so callers must go through
 * toModel.
 */
class TravelCancellationPolicyMapper : ItemMapper<TravelCancellationPoliciesItem, TravelCancellationPolicyRemote> {

    override fun mapFromItem(model: TravelCancellationPoliciesItem): TravelCancellationPolicyRemote {
        throw UnsupportedOperationException()
    }

    override fun toModel(model: TravelCancellationPolicyRemote): TravelCancellationPoliciesItem {
        val fareClassPolicyItems = model.fareClassesPolicy?.map { remote ->
            ItemMappers.fareClassPolicyMapper().toModel(remote)
        }
        // A generic policy that allows cancellation but has no cancellation fee maps to null, which
        // leaves the cancellation list null rather than empty.
        val cancellationItem = model.genericPolicy?.let { mapCancellationPolicy(it) }
        return TravelCancellationPoliciesItem(
            fareClassPolicyItems,
            cancellationItem?.let { listOf(it) }
        )
    }

    /**
     * A zero cutoff with a positive fee falls into the any-time branch; a negative cutoff or zero
     * fee with a positive cutoff fails with error().
     */
    private fun mapCancellationPolicy(remote: GenericPolicyRemote): PolicyItem.CancellationItem? {
        // When cancellation is not allowed, the fee is never read, so a missing fee maps to null only
        // when cancellation is allowed.
        return if (remote.cancellationAllowed) {
            val cancellationFeeRemote = remote.cancellationFee ?: return null
            val cutOffTime = cancellationFeeRemote.cutOffTime
            val feeAmount = cancellationFeeRemote.fee.amount
            when {
                (cutOffTime == 0L && feeAmount == 0.0) -> PolicyItem.CancellationItem.FreeCancellationUntilDepartureItem(
                    ItemMappers.priceMapper().toDomain(cancellationFeeRemote.fee)
                )
                (cutOffTime >= 0 && feeAmount > 0) -> PolicyItem.CancellationItem.CancellationAllowedAnyTimeItem(
                    ItemMappers.priceMapper().toDomain(cancellationFeeRemote.fee),
                    cutOffTime
                )
                else -> error("Invalid state: $cancellationFeeRemote")
            }
        } else {
            PolicyItem.CancellationItem.CancellationNotAllowedItem
        }
    }

}
