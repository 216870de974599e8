/*
 * Event screen_cross_sell_recommendation that carries one package's id, its product id and its
 * category.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionScreenCrossSellRecommendation(
    val packageId: String,
    val packageProductId: String,
    val packageCategory: String
) : NamedItem("screen_cross_sell_recommendation")
