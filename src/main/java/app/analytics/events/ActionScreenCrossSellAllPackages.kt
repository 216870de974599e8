/*
 * Event screen_cross_sell_all_package that carries package ids with their indexes, the categories
 * as a string, and the total package count.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionScreenCrossSellAllPackages(
    val packageIdWithIndex: String,
    val packageCategories: String,
    val totalPackagesCount: Int,
) : NamedItem("screen_cross_sell_all_package")
