/*
 * Defines the form fields of a booking form, free-text inputs and option selects, as one sealed
 * type that can be validated, compared and passed through an Android Parcel. Each field's validate
 * method works out whether its current value is acceptable and, through applyError, may also store
 * a FieldError on the field for display. isSameAs compares only how two fields are set up, not
 * their values or ids, so a caller can tell whether a field definition has changed. Each subclass
 * writes its state to a Parcel in a fixed order, and its CREATOR must read the values back in
 * exactly that order.
 */
package app.form.field

import android.os.Parcel
import android.os.Parcelable
import app.ui.model.ContactType
import app.model2.FieldType
import app.ui.model.SelectOptionUiModel
import app.util3.allWordChars
import kotlinx.parcelize.parcelableCreator
import java.util.regex.Pattern

/**
 * The constructor parameters are plain parameters and not properties; each subclass declares its
 * own properties and overrides the abstract ones below.
 */
sealed class FormField(
    type: FieldType,
    rowId: Int,
    foreignId: Int?,
    nameKey: String,
    placeholderKey: String,
    required: Boolean,
    error: FieldError?,
    enabledForEditing: Boolean,
    parentGroupIndex: Int
) : BookingModel {

    /**
     * May be null; in the Parcel it is written as a presence flag followed, only when present, by
     * the value.
     */
    abstract var foreignId: Int?

    abstract fun validate(validate: Boolean): Boolean

    /**
     * Holds the result of the last validate(true) call; validate(false) leaves it as it is.
     */
    abstract var error: FieldError?

    abstract var parentGroupIndex: Int

    /**
     * Fields of different subclasses are never the same, and an InputField compared with a
     * SelectField returns false.
     */
    fun isSameAs(other: FormField): Boolean {
        return when {
            this is InputField && other is InputField -> this.isSameContent(other)
            this is SelectField && other is SelectField -> this.isSameContent(other)
            else -> false
        }
    }

    /**
     * Only the flag decides whether the error is written, so validate(false) still returns the
     * right answer without changing what the UI shows; passing null clears an earlier error.
     */
    protected fun applyError(validate: Boolean, fieldError: FieldError?) {
        if (validate) {
            error = fieldError
        }
    }

    /**
     * Each error object writes one int and reads one int back, so all four share the same Parcel
     * layout and can go through writeParcelable and readParcelable.
     */
    sealed class FieldError : Parcelable {
        object RequiredError : FieldError() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The objects have no state, so this int only fills the slot that createFromParcel
                // consumes.
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<RequiredError> {
                override fun createFromParcel(`in`: Parcel): RequiredError {
                    return `in`.run {
                        // The int has to be consumed so that reading the rest of the Parcel stays
                        // aligned, and the existing singleton is returned rather than a new
                        // instance.
                        readInt()
                        RequiredError
                    }
                }

                override fun newArray(size: Int): Array<RequiredError?> {
                    return arrayOfNulls(size)
                }

            }
        }

        object InvalidTextError : FieldError() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<InvalidTextError> {
                override fun createFromParcel(`in`: Parcel): InvalidTextError {
                    return `in`.run {
                        readInt()
                        InvalidTextError
                    }
                }

                override fun newArray(size: Int): Array<InvalidTextError?> {
                    return arrayOfNulls(size)
                }

            }
        }

        object InvalidEmailError : FieldError() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<InvalidEmailError> {
                override fun createFromParcel(`in`: Parcel): InvalidEmailError {
                    return `in`.run {
                        readInt()
                        InvalidEmailError
                    }
                }

                override fun newArray(size: Int): Array<InvalidEmailError?> {
                    return arrayOfNulls(size)
                }

            }
        }

        /**
         * Carries the limit that was exceeded so the message can show it; for a 5-character field
         * the error holds maxLength = 5.
         */
        class MaxLengthError(val maxLength: Int) : FieldError() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(maxLength)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<MaxLengthError> {
                    override fun createFromParcel(`in`: Parcel): MaxLengthError {
                        return `in`.run {
                            MaxLengthError(
                                readInt()
                            )
                        }
                    }

                    override fun newArray(size: Int): Array<MaxLengthError?> {
                        return arrayOfNulls(size)
                    }

                }
            }
        }
    }

    /**
     * A free-text field whose content is checked against the required flag, maxLength and
     * inputType.
     */
    data class InputField(private var rowId: Int,
                          override var foreignId: Int?,
                          val nameKey: String ,
                          val placeholderKey: String,
                          val required: Boolean,
                          override var error: FieldError? = null,
                          val inputType: ContactType,
                          val maxLength: Int,
                          var content: String? = null,
                          var enabledForEditing: Boolean,
                          override var parentGroupIndex: Int
    ): FormField(FieldType.INPUT, rowId, foreignId, nameKey, placeholderKey, required, error, enabledForEditing, parentGroupIndex), Parcelable {

        /**
         * The BookingModel id reads and writes the private rowId, so changing id also changes what
         * is written to the Parcel.
         */
        override var id: Int
            get() = rowId
            set(value) {
                rowId = value
            }

        val isEnabledForEditing: Boolean get() = enabledForEditing

        val isRequired: Boolean get() = required


















        /**
         * Compares configuration only; content, ids, foreignId, error, the editing flag and
         * parentGroupIndex are ignored, so two fields with different user input still count as the
         * same.
         */
        fun isSameContent(other: InputField): Boolean {
            return this.isRequired == other.isRequired
                    && this.nameKey == other.nameKey
                    && this.placeholderKey == other.placeholderKey
                    && this.inputType == other.inputType
                    && this.maxLength == other.maxLength
        }

        /**
         * Checks run in order and the first failure wins: blank content, then length, then the
         * type-specific format. For example, with maxLength 5 and content "abcdef", length 6 gives
         * MaxLengthError(5) before the format is checked. Blank or null content is valid only when
         * the field is not required, and then any earlier error is cleared.
         */
        override fun validate(validate: Boolean): Boolean {
            return when {
                content.isNullOrBlank() -> {
                    if (isRequired) {
                        applyError(validate, FieldError.RequiredError)
                        return false
                    }
                    applyError(validate, null)
                    true
                }

                // Safe to force-unwrap here because the branch above has already handled null and
                // blank content.
                content!!.length > maxLength -> {
                    applyError(validate, FieldError.MaxLengthError(maxLength))
                    false
                }

                else -> when (inputType) {
                    ContactType.TEXT -> {

                        // TEXT content must pass allWordChars after it has passed the length
                        // check.
                        if (!content!!.allWordChars) {
                            applyError(validate, FieldError.InvalidTextError)
                            return false
                        }
                        applyError(validate, null)
                        true
                    }
                    ContactType.EMAIL -> {
                        // Requires a local part of 1 to 256 letters, digits or + . _ % -, then @,
                        // then a label that starts with a letter or digit, then one or more
                        // dot-separated labels. matches() needs the whole string to fit, so
                        // surrounding spaces make it fail.
                        if (!Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+").matcher(content!!).matches()) {
                            applyError(validate, FieldError.InvalidEmailError)
                            return false
                        }
                        applyError(validate, null)
                        true
                    }
                    else -> {
                        // Any other input type only needs the required and length checks above.
                        applyError(validate, null)
                        true
                    }
                }
            }
        }

        override fun toString(): String {
            return "InputUiFieldUiModel(id=$rowId, foreignId=$foreignId, nameKey=$nameKey, " +
                    "placeholderKey=$placeholderKey, isRequired=$required, error=$error, " +
                    "inputType=$inputType, maxLength=$maxLength, content=$content, " +
                    "isEnabledForEditing=$enabledForEditing, parentGroupIndex=$parentGroupIndex)"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here is the read order in CREATOR.createFromParcel; adding, removing or
         * reordering a value in one place without the other shifts every later read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {

                writeInt(rowId)
                // a presence flag precedes the foreign id; a missing id is written as the flag alone
                foreignId.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(it)
                    }
                }
                writeString(nameKey)
                writeString(placeholderKey)
                writeInt(if (required) 1 else 0)
                // The error is written together with its class, which is why reading needs a class
                // loader.
                writeParcelable(error, flags)
                // The enum is stored by name and restored with valueOf, so renaming a ContactType
                // constant breaks reading Parcels written with the old name.
                writeString(inputType.name)
                writeInt(maxLength)
                writeString(content)
                writeInt(if (enabledForEditing) 1 else 0)
                writeInt(parentGroupIndex)
            }

        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InputField> {
                override fun createFromParcel(`in`: Parcel): InputField {
                    return `in`.run {
                        with(`in`) {

                            // Kotlin evaluates the named arguments in the order they are written,
                            // so this list must stay in the same order as writeToParcel.
                            InputField(
                                rowId = readInt(),
                                foreignId = if (readInt() == 0) null else readInt(),
                                nameKey = readString(),
                                placeholderKey = readString(),
                                required = readInt() != 0,
                                error = readParcelable(InputField::class.java.classLoader),
                                inputType = ContactType.valueOf(readString()),
                                maxLength = readInt(),
                                content = readString(),
                                enabledForEditing = readInt() != 0,
                                parentGroupIndex = readInt()
                            )

                        }
                    }
                }

                override fun newArray(size: Int): Array<InputField?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    /**
     * A single-choice field whose value is whichever option is marked selected; selection lives in
     * the options themselves.
     */
    data class SelectField(private var rowId: Int,
                           override var foreignId: Int?,
                           val nameKey: String,
                           val placeholderKey: String,
                           val required: Boolean,
                           override var error: FieldError? = null,
                           val selectOptions: List<SelectOptionUiModel>,
                           var enabledForEditing: Boolean,
                           override var parentGroupIndex: Int
    ): FormField(FieldType.SELECT, rowId, foreignId, nameKey, placeholderKey, required, error, enabledForEditing, parentGroupIndex), Parcelable {

        override var id: Int
            get() = rowId
            set(value) {
                rowId = value
            }

        val isEnabledForEditing: Boolean get() = enabledForEditing

        val isRequired: Boolean get() = required








        /**
         * Returns the first selected option, or null when none is selected or the list is empty.
         */
        fun getSelectedOption(): SelectOptionUiModel? {
            return selectOptions.firstOrNull { it.isSelected }
        }








        /**
         * Option lists match only when they have the same ids in the same order; selection state
         * and the other option data are not compared.
         */
        fun isSameContent(other: SelectField): Boolean {
            return this.isRequired == other.isRequired
                    && this.nameKey == other.nameKey
                    && this.placeholderKey == other.placeholderKey
                    && this.selectOptions.map { it.id } == other.selectOptions.map { it.id }
        }

        /**
         * A required field needs at least one selected option; a field that is not required is
         * always valid and has its error cleared.
         */
        override fun validate(validate: Boolean): Boolean {
            if (isRequired) {
                selectOptions.find { it.isSelected }?.let {
                    applyError(validate, null)
                    return true
                }

                applyError(validate, FieldError.RequiredError)
                return false
            }

            applyError(validate, null)
            return true
        }

        override fun toString(): String {
            return "SelectUiFieldUiModel(id=$rowId, foreignId=$foreignId, nameKey=$nameKey, " +
                    "placeholderKey=$placeholderKey, isRequired=$required, error=$error, " +
                    "selectOptions=$selectOptions, isEnabledForEditing=$enabledForEditing, " +
                    "parentGroupIndex=$parentGroupIndex)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeInt(rowId)
                // a presence flag precedes the foreign id; a missing id is written as the flag alone
                foreignId.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(it)
                    }
                }
                writeString(nameKey)
                writeString(placeholderKey)
                writeInt(if (required) 1 else 0)
                writeParcelable(error, flags)
                // The count comes first so the reader knows how many options follow, since each
                // option writes its own fields inline without any class marker.
                writeInt(selectOptions.size)
                selectOptions.iterator().forEach { it.writeToParcel(this, flags) }
                writeInt(if (enabledForEditing) 1 else 0)
                writeInt(parentGroupIndex)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SelectField> {
                override fun createFromParcel(`in`: Parcel): SelectField {
                    return `in`.run {
                        with(`in`) {
                            SelectField(
                                rowId = readInt(),
                                foreignId = if (readInt() == 0) null else readInt(),
                                nameKey = readString(),
                                placeholderKey = readString(),
                                required = readInt() != 0,
                                error = readParcelable(SelectField::class.java.classLoader),
                                selectOptions = arrayListOf<SelectOptionUiModel>().apply {
                                    // readInt() runs once to get the count, and each option is
                                    // then rebuilt from the Parcel in list order.
                                    for (i in 0 until readInt()) {
                                        add(parcelableCreator<SelectOptionUiModel>().createFromParcel(`in`))
                                    }
                                },
                                enabledForEditing = readInt() != 0,
                                parentGroupIndex = readInt()
                            )
                        }
                    }
                }

                override fun newArray(size: Int): Array<SelectField?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
