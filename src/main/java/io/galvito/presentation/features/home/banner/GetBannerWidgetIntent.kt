package io.galvito.presentation.features.home.banner

import app.state.Named

/**
 * Intent to request the banner widget data.
 */
object GetBannerWidgetIntent : Named
