/*
 * A hand-written view binding for the older phone-verification step. inflate builds the layout,
 * and every view is looked up once, at construction, into fields grouped by part of the screen.
 * The phone field is reached only through LegacyPhoneInput, which turns the input view's
 * properties into plain getters and setters. The loading cover is wrapped as its own ViewBinding
 * so it can be passed wherever a binding is expected.
 */
package io.galvito.customer.features.auth.phone.verify.legacy

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.galvito.customer.R
import io.galvito.customer.common.widget.inputviews.PhoneNumberInputView

/**
 * The views of the older phone-verification step (layout step_verify_phone_legacy): its heading,
 * the rider's number, the edit link, the error, the next button, the terms and the loading cover.
 */
class VerifyPhoneLegacyBinding private constructor(private val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    /**
     * These initializers run in order after rootView is set. Each lookup whose result goes into a
     * non-null type throws here if its id is missing from the layout, rather than failing later.
     */
    val topHeading = TopHeading(rootView)
    val phoneInput = LegacyPhoneInput(rootView.findViewById(R.id.legacy_phone_input))
    val editMobileTv: TextView = rootView.findViewById(R.id.legacy_edit_mobile)
    val errorTv: TextView = rootView.findViewById(R.id.legacy_error)
    val nextBtn: Button = rootView.findViewById(R.id.legacy_next_button)
    val termsAndPolicyText: TextView = rootView.findViewById(R.id.legacy_terms)
    val loadingLayout = LoadingCover(rootView.findViewById(R.id.legacy_loading))

    class TopHeading(root: View) {
        val backButton: ImageView = root.findViewById(R.id.legacy_back_button)
        val toolbarTitle: TextView = root.findViewById(R.id.legacy_toolbar_title)
        val txtButtonLeft: TextView = root.findViewById(R.id.legacy_left_button)
        val btnHelp: TextView = root.findViewById(R.id.legacy_help_button)
    }

    class LoadingCover(private val cover: View) : ViewBinding {
        override fun getRoot(): View = cover
    }

    /** The phone number field in the form this screen reads and sets it. */
    class LegacyPhoneInput(private val view: PhoneNumberInputView) {
        val phoneNumber: String get() = view.phoneNumber
        val countryCode: String get() = view.countryCode
        val regionCode: String get() = view.getRegionCode()

        fun setPhoneNumber(number: String) { view.phoneNumber = number }
        fun setCountryCode(code: String) { view.countryCode = code }
        fun setCountryName(name: String) = view.setCountryName(name)
        fun setRegionCodeAndHint(regionCode: String) = view.setRegionCodeAndHint(regionCode)
        fun setCountryFlagDrawable(drawable: Drawable) { view.countryFlagDrawable = drawable }

        /**
         * Making the field focusable in touch mode first lets the focus request take effect while
         * the user is touching the screen. Android otherwise refuses focus there to views that
         * lack this flag.
         */
        fun requestPhoneNumberFocus() {
            view.phoneEditText.isFocusableInTouchMode = true
            view.focusPhoneEditAtEnd()
        }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VerifyPhoneLegacyBinding {
            // Inflating against parent without attaching still gives the root layout params from
            // parent. Attaching is then done by hand, and it is skipped when parent is null.
            val root = inflater.inflate(R.layout.step_verify_phone_legacy, parent, false)
            if (attachToParent) parent?.addView(root)
            return VerifyPhoneLegacyBinding(root)
        }
    }
}
