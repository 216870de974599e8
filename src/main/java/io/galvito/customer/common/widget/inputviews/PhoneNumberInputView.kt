/*
 * Shows a phone number entry made of a country flag, an optional arrow, a calling code and a text
 * field, all inflated from one layout during XML attribute setup. The region code picks the flag
 * asset and, through libphonenumber, an example number that AsYouTypeFormatPhone formats into the
 * field's hint. Later calls to setRegionCodeAndHint change only the stored region and the hint, so
 * the flag and calling code must be set separately through countryFlagDrawable and countryCode.
 * Taps on the flag, arrow and calling code all go to one callback.
 */
package io.galvito.customer.common.widget.inputviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.account.AsYouTypeFormatPhone
import app.ext.gone
import app.ext.showKeyboard
import app.ext.visible
import app.model2.PhoneNumberItem
import app.resources.R
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.util.Locale

class PhoneNumberInputView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), InputField
{
    // Holds a region in two forms. The lower-case form names flag assets and PhoneNumberItem
    // regions, and the upper-case form is what PhoneNumberUtil looks up; for example, "eg" gives
    // "EG".
    data class RegionCode(val lowerCaseValue: String, val upperCaseValue: String = lowerCaseValue.uppercase(Locale.getDefault()))

    // Each child view is looked up again on every access rather than cached, so these getters only
    // work after initAttributes has inflated the layout.
    private val flag_image_view: ImageView get() = findViewById(R.id.flag_image_view)
    private val arrow_image_view: ImageView get() = findViewById(R.id.arrow_image_view)
    private val countryCodeText: TextView get() = findViewById(R.id.countryCodeText)
    private val phone_edit_text: EditText get() = findViewById(R.id.phone_edit_text)

    private lateinit var regionCode: String
    // Only setCountryName assigns this, so calling getCountryName before it throws
    // UninitializedPropertyAccessException.
    private lateinit var countryName: String
    var countryFlagDrawable: Drawable
        get() = flag_image_view.drawable
        set(value) = flag_image_view.setImageDrawable(value)
    var countryCode: String
        get() = countryCodeText.text.toString()
        set(value) {
            countryCodeText.text = value
        }
    private lateinit var hint: String
    var phoneNumber: String
        get() = phone_edit_text.text.toString()
        set(value) {
            phone_edit_text.setText(value)
        }

    private var clearButtonVisible = false

    // Inflation and all setup happen only when XML attributes are supplied.
    init {
        if (attrs != null) {
            initAttributes(attrs)
        }
    }

    private fun initAttributes(attrs: AttributeSet) {
        View.inflate(context, R.layout.phone_number_input, this)
        // A touch alone does not give the field focus.
        phone_edit_text.isFocusableInTouchMode = false
        val locale = Locale.getDefault()
        val array = context.obtainStyledAttributes(attrs, R.styleable.PhoneNumberInputView)
        hint = array.getString(R.styleable.PhoneNumberInputView_hint) ?: context.getString(R.string.global_hint_phone_number)
        // Missing attributes fall back to region "eg" and calling code "20".
        val regionCode = array.getString(R.styleable.PhoneNumberInputView_regionCode) ?: "eg"
        this.regionCode = regionCode
        // Also sets the field's hint to the formatted example number for this region.
        setRegionCodeAndHint(regionCode)
        val countryCode = array.getString(R.styleable.PhoneNumberInputView_countryCode) ?: "20"
        this.countryCode = countryCode
        // The flag comes from assets/icons/<region>.png. A missing file makes open throw, while
        // the null check covers a stream that does not decode.
        val drawable = Drawable.createFromStream(context.assets.open("icons/${this.regionCode}.png"), null)
        if (drawable != null) countryFlagDrawable = drawable
        val showArrow = array.getBoolean(R.styleable.PhoneNumberInputView_arrowVisible, true)
        when (showArrow) {
            true -> arrow_image_view.visible()
            false -> arrow_image_view.gone()
        }
        clearButtonVisible = array.getBoolean(R.styleable.PhoneNumberInputView_clearButton, false)
        if (clearButtonVisible) showClearIcon() else hideClearIcon()
        val language = locale.language
        with(phone_edit_text) {
            // Arabic, Hebrew and Persian UI locales get right-to-left text aligned to the end; all
            // other locales get left-to-right text aligned to the start.
            if (language == "ar" || language == "he" || language == "fa") {
                textDirection = View.TEXT_DIRECTION_RTL
                gravity = Gravity.END
            } else {
                textDirection = View.TEXT_DIRECTION_LTR
                gravity = Gravity.START
            }
        }
        // Recycled only after every attribute has been read.
        array.recycle()
    }

    override fun getInputView(): View {
        return this
    }

    override fun getEditText(): EditText {
        return phone_edit_text
    }

    // Both InputField state hooks do nothing here, so this view shows no error or required state.
    override fun setError(isUserChange: Boolean) {
    }

    override fun setRequired(isUserChange: Boolean) {
    }

    fun getRegionCode(): String = regionCode

    fun getCountryName(): String = countryName

    fun setCountryName(countryName: String) {
        this.countryName = countryName
    }

    // Returns null when libphonenumber has no example for the region and type. Otherwise the
    // example's country code and national number go through the as-you-type formatter together
    // with the lower-case region.
    fun formatExampleNumber(regionCode: RegionCode): String? {
        val exampleNumber = getExampleNumber(regionCode)
        if (exampleNumber != null) {
            val asYouTypeFormatPhone = AsYouTypeFormatPhone()
            val item = PhoneNumberItem(exampleNumber.countryCode.toString(), exampleNumber.nationalNumber.toString(), regionCode.lowerCaseValue)
            return asYouTypeFormatPhone.formatAsYouType(item)
        }
        return null
    }

    private fun getExampleNumber(regionCode: RegionCode): Phonenumber.PhoneNumber? {
        // Special case for argentina
        var phoneNumberType = when (regionCode.lowerCaseValue) {
            "ar" -> PhoneNumberUtil.PhoneNumberType.FIXED_LINE
            else -> PhoneNumberUtil.PhoneNumberType.MOBILE
        }

        // The lookup uses the upper-case region code.
        return PhoneNumberUtil.getInstance().getExampleNumberForType(regionCode.upperCaseValue, phoneNumberType)
    }

    fun setRegionCodeAndHint(regionCode: String) {
        this.regionCode = regionCode
        with(phone_edit_text)
        {
            // Inside with, hint resolves to the EditText's own hint, not to this view's hint
            // field.
            hint = formatExampleNumber(RegionCode(regionCode))
        }
    }

    fun hideClearIcon() {
        with(phone_edit_text)
        {
            // Clears all four compound drawables, not just the end icon.
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }

    }

    fun showClearIcon() {
        with(phone_edit_text)
        {
            // Relative placement puts the clear icon on the end side, which is the left in
            // right-to-left layouts.
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.clear_icon), null)
        }
    }

    fun focusPhoneEditAtEnd() {
        with(phone_edit_text)
        {
            showKeyboard()
            // Moves the cursor after the last character, for example to index 11 for an
            // 11-character number.
            setSelection(text.length)
        }
    }

    val phoneEditText: EditText get() = phone_edit_text

    // The edit text itself gets no listener, and calling this again replaces all three listeners.
    fun setOnClickListeners(block: () -> Unit)
    {
        flag_image_view.setOnClickListener { block() }
        arrow_image_view.setOnClickListener { block() }
        countryCodeText.setOnClickListener { block() }
    }
}
