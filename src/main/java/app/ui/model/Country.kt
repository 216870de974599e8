/*
 * Plain parcelable data. The companion builds the fallback value from the device locale and the
 * phone number metadata, so its name follows the device language.
 */
package app.ui.model

import android.os.Parcelable
import app.account.CountryFinder
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * A country a phone number can belong to: its name, dialling prefix (digits, no plus) and ISO
 * code. Passed between the auth screens as an intent extra.
 */
@Parcelize
data class Country(
    val name: String,
    val phoneCode: String,
    val countryCode: String
) : Parcelable {

    companion object {
        /**
         * The country the app falls back to when none is known ([CountryFinder.DEFAULT_COUNTRY_CODE]),
         * its name in the device language and its prefix from the phone number metadata.
         */
        fun defaultCountry(): Country {
            // Locale and PhoneNumberUtil get the uppercased code, while countryCode keeps
            // DEFAULT_COUNTRY_CODE exactly as declared, so it may differ in case from what those
            // calls received.
            val region = CountryFinder.DEFAULT_COUNTRY_CODE
            return Country(
                name = Locale("", region.uppercase()).displayCountry,
                phoneCode = PhoneNumberUtil.getInstance()
                    .getCountryCodeForRegion(region.uppercase()).toString(),
                countryCode = region
            )
        }
    }
}
