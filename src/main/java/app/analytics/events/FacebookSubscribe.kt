/*
 * Event named Subscribe that carries a currency string and the package price as an integer.
 */
package app.analytics.events

import app.analytics.NamedItem

data class FacebookSubscribe(val fbCurrency: String, val packagePrice: Int)
    : NamedItem("Subscribe")
