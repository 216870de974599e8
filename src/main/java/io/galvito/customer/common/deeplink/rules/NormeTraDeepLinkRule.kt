/*
 * Sends TRIP_FEEDBACK links to the trip rating screen, but only when a feedback navigator resolved
 * through an entry point reports it enabled; TripFeedbackDeepLinkRule uses the negated check for
 * the same resource. The built Intent carries the link's booking_id and captain_name plus a fixed
 * rating value and a deep-link rating source, and login is required.
 */
package io.galvito.customer.common.deeplink.rules

import app.analytics.events.ScreenNormeTra.RatingSource
import android.content.Context
import android.content.Intent
import app.entrypoint.EntryPoints as EntryPointResolver
import app.feedback4.FeedbackNavigator
import io.galvito.customer.common.deeplink.model.ResourceName
import io.galvito.customer.features.normeTra.NormeTraActivity

class NormeTraDeepLinkRule : DeepLinkRule() {

    override fun isMatched(resourceName: ResourceName, appContext: Context): Boolean {
        val normeTraScreenRouter = getNormeTraScreenRouter(appContext)
        // Handles trip feedback links only while the trip rating screen is in use
        return resourceName == ResourceName.TRIP_FEEDBACK && normeTraScreenRouter.isNormeTraEnabled()
    }

    private fun getNormeTraScreenRouter(appContext: Context): FeedbackNavigator {
        // Resolved from the application context on each isMatched call rather than held by the
        // rule.
        return EntryPointResolver.resolveEntryPoint(
            appContext.applicationContext,
            NormeTraDeepLinkRuleEntryPoint::class.java,
        ).getNormeTraScreenRouter()
    }

    override fun getIntent(context: Context, data: Map<String, String>?): Intent {
        val intent = buildIntentWithQueryParameters(context, data, NormeTraActivity::class.java)
        // The rating value is fixed here and is not taken from the link.
        intent.putExtra("rating_value", 5.0f)
        intent.putExtra("SCREEN_SOURCE_KEY", RatingSource.DEEPLINK)
        return intent
    }

    override fun getQueryKeys() = setOf(
        "booking_id",
        "captain_name",
    )

    override fun isLoginRequired() = true

    interface NormeTraDeepLinkRuleEntryPoint {

        fun getNormeTraScreenRouter(): FeedbackNavigator
    }
}
