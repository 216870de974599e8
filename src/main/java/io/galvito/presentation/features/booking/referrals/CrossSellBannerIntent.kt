package io.galvito.presentation.features.booking.referrals

import eo.Intent

sealed class CrossSellBannerIntent : Intent {

    /**
     * Plain classes compare by identity, so each instance is unequal to others.
     */
    class OnInitialize : CrossSellBannerIntent()

    class OnDisplayMessage : CrossSellBannerIntent()
}
