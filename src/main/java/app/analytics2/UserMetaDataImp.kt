/*
 * Holds a user's profile, booking and payment details as one immutable EventInfo record, supplying
 * the id, services string and screen size that EventInfo requires.
 */
package app.analytics2

import app.analytics.EventInfo

/**
 * Equality and copy() use every constructor value, private ones included, while walletBalance is
 * derived once at construction: a wallet of 1250 gives 12.5.
 */
data class UserMetaDataImpl(
    override val id: String,
    override val androidServices: String,
    val appLanguage: String,
    override val screenWidth: Int,
    override val screenHeight: Int,
    val name: String,
    private val phone: String,
    val email: String? = null,
    private val countryId: String? = null,
    private val cityId: String,
    private val cityName: String,
    private val corporateId: String? = null,
    private val joinDate: String,
    private val firstBookingDate: String?,
    private val lastBookingDate: String?,
    private val totalBookingsCount: Int,
    private val wallet: Int,
    private val hasCreditCard: Boolean,
    private val hasPackage: Boolean,
    private val isBusinessWhitelisted: Boolean
) : EventInfo {

    // Wallet is stored in minor units
    val walletBalance: Double = wallet / 100.0
}
