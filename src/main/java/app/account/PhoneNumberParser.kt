/*
 * Takes the national number out of a raw international phone string and returns it as text. A
 * leading plus is added so that libphonenumber can parse the string without a default region. The
 * result is null when the string cannot be parsed.
 */
package app.account

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneNumberParser {
    /**
     * The PhoneNumberUtil singleton is fetched on the first parse, not when the object is built.
     */
    private val phoneNumberUtilLazy = lazy { PhoneNumberUtil.getInstance() }
    private val phoneNumberUtil: PhoneNumberUtil by phoneNumberUtilLazy

    suspend fun parsePhoneNumber(rawPhoneNumber: String): String? {
        val phoneNumberWithPlus = if (rawPhoneNumber.startsWith("+")) {
            rawPhoneNumber
        } else {
            "+$rawPhoneNumber"
        }
        val phoneNumber = try {
            phoneNumberUtil.parse(phoneNumberWithPlus, null)
        } catch (ex: NumberParseException) {
            null
        }
        return phoneNumber?.nationalNumber?.toString()
    }
}
