package io.galvito.presentation.features.home.banner

import eo.Intent

/**
 * Intent to request the banner widget data.
 */
object GetBannerWidgetIntent : Intent
