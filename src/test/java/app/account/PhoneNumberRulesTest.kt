/*
 * Exercises PhoneNumberChecker, PhoneNumberParser and AsYouTypeFormatPhone with Egyptian sample
 * numbers. The checker gets valid and invalid inputs, and the parser is tested on stripping the
 * country code. The formatter is tested on keeping the typed digits and giving the same result on
 * a repeat call.
 */
package app.account

import app.model2.PhoneNumberItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The phone number rules of the sign-up step: the local check, the parser and the formatter. */
class PhoneNumberRulesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own checker.
     */
    private val checker = PhoneNumberChecker()

    @Test
    fun aMobileNumberOfTheChosenCountryPasses() = runBlocking {
        assertTrue(checker.isValidPhoneNumber(PhoneNumberItem("1012345678", "+20", "eg")))
        // Spaces and dashes typed by the rider are ignored.
        assertTrue(checker.isValidPhoneNumber(PhoneNumberItem("101 234-5678", "20", "eg")))
    }

    @Test
    fun anEmptyFieldFailsWithoutThrowing() = runBlocking {
        assertFalse(checker.isValidPhoneNumber(PhoneNumberItem("", "+20", "eg")))
    }

    @Test
    fun theSameDigitsUnderAWrongCountryCodeFail() = runBlocking {
        // The same ten digits fail under the UK code and under an empty code.
        assertFalse(checker.isValidPhoneNumber(PhoneNumberItem("1012345678", "+44", "gb")))
        assertFalse(checker.isValidPhoneNumber(PhoneNumberItem("1012345678", "", "eg")))
    }

    @Test
    fun tooFewDigitsFail() = runBlocking {
        assertFalse(checker.isValidPhoneNumber(PhoneNumberItem("10123", "+20", "eg")))
    }

    @Test
    fun theParserDropsTheCountryCodeWithOrWithoutPlus() = runBlocking {
        val parser = PhoneNumberParser()
        // With or without the plus, the country code 20 is dropped, leaving the ten national
        // digits.
        assertEquals("1012345678", parser.parsePhoneNumber("+201012345678"))
        assertEquals("1012345678", parser.parsePhoneNumber("201012345678"))
        // Text the parser cannot read gives null rather than an exception.
        assertNull(parser.parsePhoneNumber("not a number"))
    }

    @Test
    fun theFormatterKeepsTheTypedDigitsAndStartsAfreshEachTime() {
        val formatter = AsYouTypeFormatPhone()
        val formatted = formatter.formatAsYouType(PhoneNumberItem("1012345678", "+20", "eg"))
        // Only digits are compared, since the formatter may add spaces or other separators.
        assertEquals("1012345678", formatted.filter { it.isDigit() })
        // The shared formatter is cleared first, so the digits of an earlier call don't carry over.
        assertEquals(formatted, formatter.formatAsYouType(PhoneNumberItem("1012345678", "+20", "eg")))
        // A new formatter given an empty number returns an empty string.
        assertEquals("", AsYouTypeFormatPhone().formatAsYouType(PhoneNumberItem("", "+20", "eg")))
    }
}
