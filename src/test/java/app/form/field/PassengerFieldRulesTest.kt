/*
 * Exercises validation of FormField input and select fields, and shows how PassengerDetailsState
 * gathers filled fields into maps. The input and select helpers fix every setting except the key,
 * content, type, required flag and maximum length, so each test changes only what it checks.
 * validate(true) returns the verdict and also sets error; validate(false) only returns it. The
 * last test shows that the subtitles in a list split the fields into per-passenger groups and a
 * contact group.
 */
package app.form.field

import app.form.field.FormField.FieldError
import app.seating.PassengerDetailsState
import app.seating.Seat.LabeledSeat.VacantSeat
import app.ui.model.ContactType
import app.ui.model.SelectOptionUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The field rules of the passengers' details form (aggregator and marketplace). */
class PassengerFieldRulesTest {

    /**
     * With the default maxLength of 20, "Mona Adel" (9 characters) fits.
     */
    private fun input(
        key: String,
        content: String?,
        type: ContactType = ContactType.TEXT,
        required: Boolean = true,
        maxLength: Int = 20
    ) = FormField.InputField(
        rowId = 1, foreignId = null, nameKey = key, placeholderKey = "hint_$key", required = required,
        inputType = type, maxLength = maxLength, content = content, enabledForEditing = true, parentGroupIndex = 1
    )

    /**
     * Only the option whose id equals selectedId is marked selected; a null id leaves both
     * unselected.
     */
    private fun select(key: String, selectedId: String?, required: Boolean = true) = FormField.SelectField(
        rowId = 2, foreignId = null, nameKey = key, placeholderKey = "hint_$key", required = required,
        selectOptions = listOf(
            SelectOptionUiModel("male", "m", selectedId == "m"),
            SelectOptionUiModel("female", "f", selectedId == "f")
        ),
        enabledForEditing = true, parentGroupIndex = 1
    )

    @Test
    fun aFilledNameIsValid() {
        val name = input("name", "Mona Adel")
        assertTrue(name.validate(true))
        assertNull(name.error)
    }

    @Test
    fun anEmptyRequiredFieldIsRefused() {
        // The harmless mistake: the rider leaves the name empty (only spaces).
        val name = input("name", "   ")
        // Text that is only spaces counts as empty, so this gives RequiredError rather than
        // InvalidTextError.
        assertFalse(name.validate(true))
        assertEquals(FieldError.RequiredError, name.error)
    }

    @Test
    fun anEmptyOptionalFieldPasses() {
        assertTrue(input("nickname", null, required = false).validate(true))
    }

    @Test
    fun textWithSymbolsAndTooLongTextAreRefused() {
        // Spaces pass, as "Mona Adel" shows, but the underscore, hash and digit here are refused.
        val symbols = input("name", "Mona_#1")
        assertFalse(symbols.validate(true))
        assertEquals(FieldError.InvalidTextError, symbols.error)

        // "Mona Adel Mahmoud" is 17 characters, over the limit of 10, and the error reports that
        // limit.
        val long = input("name", "Mona Adel Mahmoud", maxLength = 10)
        assertFalse(long.validate(true))
        assertEquals(10, (long.error as FieldError.MaxLengthError).maxLength)
    }

    @Test
    fun emailIsCheckedForItsForm() {
        val wrong = input("email", "mona@", ContactType.EMAIL)
        assertFalse(wrong.validate(true))
        assertEquals(FieldError.InvalidEmailError, wrong.error)
        // The address is 22 characters, over the default of 20, which is why this call raises
        // maxLength to 40.
        assertTrue(input("email", "mona.adel@mail.example", ContactType.EMAIL, maxLength = 40).validate(true))
    }

    @Test
    fun validatingWithoutShowingLeavesTheErrorUnset() {
        // The verdict is still false even though no error is set for display.
        val name = input("name", "")
        assertFalse(name.validate(false))
        assertNull(name.error)
    }

    @Test
    fun aRequiredChoiceNeedsAnOption() {
        val gender = select("gender", null)
        assertFalse(gender.validate(true))
        assertEquals(FieldError.RequiredError, gender.error)
        val chosen = select("gender", "f")
        assertTrue(chosen.validate(true))
        assertEquals("f", chosen.getSelectedOption()!!.id)
    }

    @Test
    fun detailsAreCollectedPerPassengerWithTheirSeat() {
        // The seat's id "s39" becomes the first passenger's seat_id.
        val seat = VacantSeat("s39", 1, 1, 0, "39", "economy", isSelected = true)
        // PassengerDetails opens the first passenger's group with a seat.
        // RemovablePassengerDetails opens a second group without one, and ContactDetails opens the
        // contact group.
        val list = listOf<BookingModel>(
            Subtitle.PassengerDetails(0, 1, seat),
            input("name", "Mona Adel"),
            select("gender", "f"),
            Subtitle.RemovablePassengerDetails(3, 2),
            input("name", "Omar"),
            Subtitle.ContactDetails(5),
            input("email", "mona.adel@mail.example", ContactType.EMAIL),
            input("phone", " ", required = false)
        )
        val state = PassengerDetailsState.Added(list)

        // Only the first map carries seat_id, because only its subtitle has a seat; Omar's map
        // holds his name alone.
        assertEquals(
            listOf(mapOf("seat_id" to "s39", "name" to "Mona Adel", "gender" to "f"), mapOf("name" to "Omar")),
            state.toPassengerMaps()
        )
        // The optional phone holds only a space and is left out, leaving only the email.
        assertEquals(mapOf("email" to "mona.adel@mail.example"), state.toDetailsMap())
    }
}
