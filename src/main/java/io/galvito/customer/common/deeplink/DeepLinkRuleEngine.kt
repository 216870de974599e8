/*
 * Resolves a deep link source to an Android Intent by asking an ordered list of rules for the
 * first one that accepts its resource name. The singleton keeps state shared across calls: login
 * and business-flow flags set by the caller, a referral code and one pending intent. Flags must be
 * set before getIntent, because they are read while the intent is built. An intent whose rule
 * needs login while the user is logged out is held instead of returned, and can be collected once
 * through getCachedIntent.
 */
package io.galvito.customer.common.deeplink

import android.content.Context
import android.content.Intent
import io.galvito.customer.common.deeplink.model.ResourceName
import io.galvito.customer.common.deeplink.rules.BookingDetailsDeepLinkRule
import io.galvito.customer.common.deeplink.rules.DeepLinkRule
import io.galvito.customer.common.deeplink.rules.EarlyBirdDeepLinkRule
import io.galvito.customer.common.deeplink.rules.HelpDeepLinkRule
import io.galvito.customer.common.deeplink.rules.PackagesDeepLinkRule
import io.galvito.customer.common.deeplink.rules.MinoVioDeepLinkRule
import io.galvito.customer.common.deeplink.rules.MinoVioExploreDeepLinkRule
import io.galvito.customer.common.deeplink.rules.ReferralDeepLinkRule
import io.galvito.customer.common.deeplink.rules.ReferralScreenDeepLinkRule
import io.galvito.customer.common.deeplink.rules.TravelDestinationDeepLinkRule
import io.galvito.customer.common.deeplink.rules.TripFeedbackDeepLinkRule
import io.galvito.customer.common.deeplink.rules.NormeTraDeepLinkRule
import io.galvito.customer.common.deeplink.rules.WalletCreditsDeepLinkRule
import io.galvito.customer.common.deeplink.source.DeepLinkSource

object DeepLinkRuleEngine {

    /**
     * Updated only when the referral rule wins, from that intent's adj_label extra, and kept until
     * the next referral match.
     */
    var referralCode: String? = null
        private set

    /**
     * Holds at most one intent, so a later login-gated link replaces an earlier one that was not
     * collected.
     */
    private var cachedIntent: Intent? = null
    private var isUserLoggedIn = false
    private var isBusinessFLow = false

    /**
     * Order decides which rule wins, because matching stops at the first rule that accepts a name.
     */
    private val deepLinkRulesList: List<DeepLinkRule> by lazy {
        listOf(
            BookingDetailsDeepLinkRule(),
            TripFeedbackDeepLinkRule(),
            NormeTraDeepLinkRule(),
            PackagesDeepLinkRule(),
            WalletCreditsDeepLinkRule(),
            TravelDestinationDeepLinkRule(),
            EarlyBirdDeepLinkRule(),
            ReferralDeepLinkRule(),
            ReferralScreenDeepLinkRule(),
            MinoVioDeepLinkRule(),
            MinoVioExploreDeepLinkRule(),
            HelpDeepLinkRule(),
        )
    }

    /**
     * UNKNOWN names return null without consulting any rule.
     */
    fun getIntent(context: Context, deepLinkSource: DeepLinkSource): Intent? {
        return deepLinkSource.getResourceName()
            .takeIf { it != ResourceName.UNKNOWN }
            ?.let { buildTargetIntent(it, context, deepLinkSource) }
    }

    private fun buildTargetIntent(
        name: ResourceName,
        context: Context,
        deepLinkSource: DeepLinkSource,
    ): Intent? {
        var matchedRule: DeepLinkRule? = null
        for (deepLinkRule in deepLinkRulesList) {
            if (deepLinkRule.isMatched(name, context.applicationContext)) {
                matchedRule = deepLinkRule
                break
            }
        }

        // When no rule matches, intent stays null, falls through to the else branch and is
        // returned as null.
        val intent = matchedRule?.getIntent(context, deepLinkSource.getDeepLinkData())
            ?.apply {
                putExtra(
                    "IS_BUSINESS_FLOW_KEY",
                    isBusinessFLow
                )
            }?.apply {
                putExtra("test", "hello")
            }

        // TODO create an interface for DeepLinkRules to mention whether they'll need to add extra decoupled from the intent creation
        return when (matchedRule) {
            is ReferralDeepLinkRule -> {
                // The referral intent itself is never returned, and only its label is kept.
                referralCode = intent?.getStringExtra("adj_label")
                null
            }
            else -> {
                if (isCachingIntentRequired(matchedRule)) {
                    cachedIntent = intent
                    null
                } else {
                    intent
                }
            }
        }
    }

    /**
     * For example, a login-required rule with isUserLoggedIn still false gives true, so its intent
     * is cached.
     */
    private fun isCachingIntentRequired(matchedRule: DeepLinkRule?): Boolean {
        if (matchedRule == null)
            return false

        return matchedRule.isLoginRequired() && !isUserLoggedIn
    }

    fun setUserLoggedIn(isUserLoggedIn: Boolean): DeepLinkRuleEngine {
        this.isUserLoggedIn = isUserLoggedIn
        return this
    }

    /**
     * Read-and-clear: a second call returns null until another intent is cached.
     */
    fun getCachedIntent(): Intent? {
        val intent = cachedIntent
        cachedIntent = null
        return intent
    }

    fun setIsBusinessFlow(isBusinessFLow: Boolean): DeepLinkRuleEngine {
        this.isBusinessFLow = isBusinessFLow
        return this
    }
}
