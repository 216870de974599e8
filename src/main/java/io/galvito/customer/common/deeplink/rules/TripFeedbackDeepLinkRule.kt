/*
 * Sends TRIP_FEEDBACK links to the older feedback screen when a feedback navigator, resolved per
 * call through an entry point, reports trip rating disabled. The Intent copies booking_id and
 * captain_name from the link and adds a fixed rating value and a deep-link rating source. Its
 * match check and extras mirror NormeTraDeepLinkRule, differing in the negated condition, the
 * target activity and its own entry-point interface.
 */
package io.galvito.customer.common.deeplink.rules

import android.content.Context
import android.content.Intent
import app.entrypoint.EntryPoints as EntryPointResolver
import app.feedback4.FeedbackNavigator
import io.galvito.customer.common.deeplink.model.ResourceName
import io.galvito.customer.features.booking.details.rating.FeedbackActivity

/**
 * Handles TRIP_FEEDBACK links with the older feedback screen; NormeTraDeepLinkRule takes them
 * when trip rating is enabled.
 */
class TripFeedbackDeepLinkRule : DeepLinkRule() {

    override fun isMatched(resourceName: ResourceName, appContext: Context): Boolean {
        val normeTraScreenRouter = getNormeTraScreenRouter(appContext)
        // Handles trip feedback links only while the trip rating screen is not in use
        return resourceName == ResourceName.TRIP_FEEDBACK && !normeTraScreenRouter.isNormeTraEnabled()
    }

    private fun getNormeTraScreenRouter(appContext: Context): FeedbackNavigator {
        // Uses the application context and resolves afresh on each isMatched call.
        return EntryPointResolver.resolveEntryPoint(
            appContext.applicationContext,
            TripFeedbackDeepLinkRuleEntryPoint::class.java,
        ).getNormeTraScreenRouter()
    }

    override fun getIntent(context: Context, data: Map<String, String>?): Intent {
        val intent = buildIntentWithQueryParameters(context, data, FeedbackActivity::class.java)
        // Fixed value, not read from the link.
        intent.putExtra("rating_value", 5.0f)
        intent.putExtra("SCREEN_SOURCE_KEY", app.analytics.events.ScreenNormeTra.RatingSource.DEEPLINK)
        return intent
    }

    override fun getQueryKeys() = setOf(
        "booking_id",
        "captain_name",
    )

    override fun isLoginRequired() = true

    interface TripFeedbackDeepLinkRuleEntryPoint {

        fun getNormeTraScreenRouter(): FeedbackNavigator
    }
}
