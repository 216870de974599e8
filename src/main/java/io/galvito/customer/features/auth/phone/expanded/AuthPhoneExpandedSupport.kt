package io.galvito.customer.features.auth.phone.expanded

import analytics.SignUpMethod
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EditText
import app.ui.model.Country
import app.ui.model.SocialLoginProvider
import app.web.links.UrlLink
import io.galvito.customer.common.externalUrls.ExternalUrlHandler
import io.galvito.customer.common.widget.inputviews.PhoneNumberInputView

// The names the older phone step reads the app's models, views and helpers by.

/** The number the rider submitted, with the country it was typed for. */
data class PhoneSubmission(
    val phone: String,
    val countryCode: String,
    val countryName: String,
    val regionCode: String
)

val Country.dialCode: String get() = phoneCode

val Country.isoCode: String get() = countryCode

fun toSignUpMethod(provider: SocialLoginProvider): SignUpMethod = when (provider) {
    SocialLoginProvider.Google -> SignUpMethod.GOOGLE
    SocialLoginProvider.Facebook -> SignUpMethod.FACEBOOK
}

fun View.setToolbarBackground(colorRes: Int) = setBackgroundResource(colorRes)

fun <T> ExternalUrlHandler<T>.withLinkColor(colorRes: Int): ExternalUrlHandler<T>
    where T : android.content.Context, T : androidx.lifecycle.LifecycleOwner = withToolbarColor(colorRes)

fun <T> ExternalUrlHandler<T>.open(link: UrlLink)
    where T : android.content.Context, T : androidx.lifecycle.LifecycleOwner = openExternalUrl(link)

fun PhoneNumberInputView.inputField(): EditText = phoneEditText

val PhoneNumberInputView.regionCode: String get() = getRegionCode()

val PhoneNumberInputView.countryName: String get() = getCountryName()

fun PhoneNumberInputView.setCountryCode(code: String) {
    countryCode = code
}

fun PhoneNumberInputView.setCountryFlagDrawable(drawable: Drawable?) {
    if (drawable != null) countryFlagDrawable = drawable
}

/** The flag, the arrow and the code open the country picker. */
fun PhoneNumberInputView.setOnCountryClickListener(block: () -> Unit) = setOnClickListeners(block)

fun PhoneNumberInputView.requestInputFocus() {
    phoneEditText.isFocusableInTouchMode = true
    focusPhoneEditAtEnd()
}
