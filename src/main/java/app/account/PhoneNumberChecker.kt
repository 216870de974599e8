/*
 * Checks a PhoneNumberItem with libphonenumber by building a PhoneNumber from the digits of its
 * country code and national number. It returns false instead of throwing when those digits cannot
 * be parsed or the number is not valid.
 */
package app.account

import app.model2.PhoneNumberItem
import app.text.digitsOnly
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

class PhoneNumberChecker {
    suspend fun isValidPhoneNumber(phoneNumber: PhoneNumberItem): Boolean {
        return try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val swiftPhoneNumber = Phonenumber.PhoneNumber()
            // If the digit text is empty or too large, toInt or toLong throws
            // NumberFormatException, and the catch below turns that into false.
            swiftPhoneNumber.setCountryCode(phoneNumber.countryCode.digitsOnly().toInt())
            swiftPhoneNumber.setNationalNumber(phoneNumber.nationalNumber.digitsOnly().toLong())

            phoneUtil.isValidNumber(swiftPhoneNumber)
        } catch (ex: NumberParseException) {
            false
        } catch (e: NumberFormatException) {
            false
        }
    }
}
