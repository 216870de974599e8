/*
 * Two payload-free banner intents; being plain classes, separate instances never compare equal.
 */
package io.galvito.presentation.features.booking.referrals

import app.state.Named

sealed class CrossSellBannerIntent : Named {

    class OnInitialize : CrossSellBannerIntent()

    class OnDisplayMessage : CrossSellBannerIntent()
}
