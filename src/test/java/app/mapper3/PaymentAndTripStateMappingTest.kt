/*
 * Covers three mappers. PaymentOptionTypeMapper round-trips every constant by name in both
 * directions, and ScheduleStatusMapper round-trips every TripPunctuality. SubscriptionStateMapper
 * only reads remote states. mapFromItem is the generic entry point: it returns the remote type for
 * the right kind of item, throws ClassCastException for another kind, and throws
 * UnsupportedOperationException for subscription states.
 */
package app.mapper3

import app.model2.CommuterPackageConfigItem
import app.model2.PaymentMethodItem.PaymentMethodType
import app.model2.TripPunctuality
import io.galvito.remote.api.models.CommuterPackageConfigRemote.SubscriptionStateRemote
import io.galvito.remote.api.models.ScheduleStatusRemote
import io.galvito.remote.api.models.responses.PaymentOptionTypeRemote
import org.junit.Assert.assertEquals
import org.junit.Test

/** Payment method types, trip punctuality and package subscription states between remote and domain. */
class PaymentAndTripStateMappingTest {

    @Test
    fun paymentMethodTypesRoundTripThroughTheRemoteOptionType() {
        val mapper = PaymentOptionTypeMapper()
        for (type in PaymentMethodType.values()) {
            val remote = mapper.toRemote(type)
            assertEquals(type.name, remote.name)
            assertEquals(type, mapper.toDomain(remote))
        }
        for (remote in PaymentOptionTypeRemote.values()) {
            assertEquals(remote, mapper.toRemote(mapper.toDomain(remote)))
        }
    }

    @Test
    fun mapFromItemSendsAPaymentMethodTypeToTheRemoteOptionType() {
        assertEquals(PaymentOptionTypeRemote.APPLE_PAY, PaymentOptionTypeMapper().mapFromItem(PaymentMethodType.APPLE_PAY))
    }

    @Test(expected = ClassCastException::class)
    fun mapFromItemRejectsAnItemOfAnotherKind() {
        // A TripPunctuality is passed where a PaymentMethodType is expected, so the cast inside
        // mapFromItem throws.
        PaymentOptionTypeMapper().mapFromItem(TripPunctuality.ON_TIME)
    }

    @Test
    fun tripPunctualityRoundTripsThroughTheScheduleStatus() {
        val mapper = ScheduleStatusMapper()
        assertEquals(ScheduleStatusRemote.DELAYED, mapper.toRemote(TripPunctuality.DELAYED))
        // Only the domain side is looped over, so remote statuses with no domain counterpart are
        // not checked.
        for (status in TripPunctuality.values()) {
            assertEquals(status, mapper.toDomain(mapper.toRemote(status)))
        }
    }

    @Test
    fun subscriptionStatesMapFromRemoteOnly() {
        val mapper = SubscriptionStateMapper()
        assertEquals(CommuterPackageConfigItem.SubscriptionState.PENDING_PAYMENT, mapper.toModel(SubscriptionStateRemote.PENDING_PAYMENT))
        assertEquals(CommuterPackageConfigItem.SubscriptionState.SUBSCRIBED, mapper.toModel(SubscriptionStateRemote.SUBSCRIBED))
    }

    @Test(expected = UnsupportedOperationException::class)
    fun subscriptionStatesAreNotSentBackToTheServer() {
        // Subscription states only come from the server, so sending one back through mapFromItem
        // is refused.
        SubscriptionStateMapper().mapFromItem(CommuterPackageConfigItem.SubscriptionState.SUBSCRIBED)
    }
}
