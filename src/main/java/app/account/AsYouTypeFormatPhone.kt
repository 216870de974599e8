/*
 * Formats a phone item's national number one digit at a time with libphonenumber's
 * AsYouTypeFormatter, keeping formatters in a map shared by every instance. The chosen formatter
 * is reset and given each digit in order, and the text it returns for the last character is the
 * result.
 */
package app.account

import app.model2.PhoneNumberItem
import app.text.digitsOnly
import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil

class AsYouTypeFormatPhone {

    companion object {
        private val formatters = mutableMapOf<String, AsYouTypeFormatter>()
        private val phoneUtil = PhoneNumberUtil.getInstance()!!
    }

    fun formatAsYouType(phoneItem: PhoneNumberItem): String {
        val phoneNumber = phoneItem.nationalNumber
        val countryCode = phoneItem.countryCode

        // Looked up by region code, stored by country code
        val formatter: AsYouTypeFormatter =
            formatters[phoneItem.regionCode] ?: run {
                val newFormatter: AsYouTypeFormatter = phoneUtil.getAsYouTypeFormatter(
                    phoneUtil.getRegionCodeForCountryCode(countryCode.digitsOnly().toInt())
                )
                formatters[countryCode] = newFormatter
                newFormatter
            }

        // Cached formatters keep their earlier input, so clearing first stops digits from a
        // previous call running into this number.
        formatter.clear()
        var formatted = ""
        phoneNumber.forEachIndexed { index, c ->
            if (c.isDigit())
                try {
                    // Each inputDigit call returns the whole text formatted so far, so only the
                    // call for the last character is kept.
                    if (index == phoneNumber.length - 1) {
                        formatted = formatter.inputDigit(c)
                    } else formatter.inputDigit(c)
                } catch (e: Exception) {
                    throw Exception("${e.message} for $phoneItem at $c", e)
                }
        }
        return formatted
    }
}
