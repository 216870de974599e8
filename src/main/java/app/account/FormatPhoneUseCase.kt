/*
 * Builds a libphonenumber PhoneNumber from the item's country code and national number, then
 * formats it in INTERNATIONAL style.
 */
package app.account

import app.model2.PhoneNumberItem
import app.text.digitsOnly
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

class FormatPhoneUseCase {

    companion object {
        private val phoneUtil = PhoneNumberUtil.getInstance()!!
    }

    suspend fun formatInternational(phoneItem: PhoneNumberItem): String {
        val phoneNumber = phoneItem.nationalNumber
        val countryCode = phoneItem.countryCode
        val phoneProto = Phonenumber.PhoneNumber().also {
            // toInt and toLong throw NumberFormatException when the digitsOnly text is empty or
            // too large, and that exception reaches the caller.
            it.setCountryCode(countryCode.digitsOnly().toInt())
            it.setNationalNumber(phoneNumber.digitsOnly().toLong())
        }
        val formatted = phoneUtil.format(
            phoneProto,
            PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
        )
        return formatted
    }
}
