/*
 * Bundles the nine sub-states of the login screen into one value, each defaulting to a fresh
 * instance, and hands them to BaseViewState in property order. A change is made by copying with
 * one sub-state replaced, for example copy(forgetPassword = forgetPassword.withLoading()), which
 * keeps the other eight instances. The componentN functions allow destructuring in the same order.
 * Because equals and hashCode cover all nine, two screen states are equal only when every
 * sub-state's own equals agrees.
 */
package app.login

import app.base.BaseViewState
import auth.signup.CountriesListViewState
import auth.signup.CurrentCountryViewState
import auth.signup.FormatPhoneViewState
import auth.signup.InvalidAuthStateViewState
import auth.signup.PhoneWithoutCountryCodeViewState
import auth.signup.ValidatePhoneViewState

/**
 * invalidAuth is the app.login InvalidAuthViewState, while invalidAuthState is the auth.signup
 * InvalidAuthStateViewState; they are separate fields of separate types.
 */
internal class LoginScreenViewState(
    val loginViewState: LoginViewState = LoginViewState(),
    val forgetPassword: ForgetPasswordViewState = ForgetPasswordViewState(),
    val invalidAuth: InvalidAuthViewState = InvalidAuthViewState(),
    val countryViewState: CountriesListViewState = CountriesListViewState(),
    val currentCountry: CurrentCountryViewState = CurrentCountryViewState(),
    val validatePhone: ValidatePhoneViewState = ValidatePhoneViewState(),
    val phoneWithoutCountryCodeViewState: PhoneWithoutCountryCodeViewState = PhoneWithoutCountryCodeViewState(),
    val invalidAuthState: InvalidAuthStateViewState = InvalidAuthStateViewState(),
    val formatPhone: FormatPhoneViewState = FormatPhoneViewState()
) : BaseViewState(
    loginViewState,
    forgetPassword,
    invalidAuth,
    countryViewState,
    currentCountry,
    validatePhone,
    phoneWithoutCountryCodeViewState,
    invalidAuthState,
    formatPhone
) {
    /**
     * Destructuring follows constructor order, so val (login, forget) = state takes the first two.
     * Reordering these functions changes what existing destructuring declarations receive.
     */
    operator fun component1(): LoginViewState = loginViewState
    operator fun component2(): ForgetPasswordViewState = forgetPassword
    operator fun component3(): InvalidAuthViewState = invalidAuth
    operator fun component4(): CountriesListViewState = countryViewState
    operator fun component5(): CurrentCountryViewState = currentCountry
    operator fun component6(): ValidatePhoneViewState = validatePhone
    operator fun component7(): PhoneWithoutCountryCodeViewState = phoneWithoutCountryCodeViewState
    operator fun component8(): InvalidAuthStateViewState = invalidAuthState
    operator fun component9(): FormatPhoneViewState = formatPhone

    /**
     * Every parameter defaults to the current value, so only named arguments are replaced.
     * Untouched sub-states are the same instances as in this state.
     */
    fun copy(
        loginViewState: LoginViewState = this.loginViewState,
        forgetPassword: ForgetPasswordViewState = this.forgetPassword,
        invalidAuth: InvalidAuthViewState = this.invalidAuth,
        countryViewState: CountriesListViewState = this.countryViewState,
        currentCountry: CurrentCountryViewState = this.currentCountry,
        validatePhone: ValidatePhoneViewState = this.validatePhone,
        phoneWithoutCountryCodeViewState: PhoneWithoutCountryCodeViewState = this.phoneWithoutCountryCodeViewState,
        invalidAuthState: InvalidAuthStateViewState = this.invalidAuthState,
        formatPhone: FormatPhoneViewState = this.formatPhone,
    ): LoginScreenViewState {
        // Arguments are passed by position and must stay in constructor order.
        return LoginScreenViewState(
            loginViewState,
            forgetPassword,
            invalidAuth,
            countryViewState,
            currentCountry,
            validatePhone,
            phoneWithoutCountryCodeViewState,
            invalidAuthState,
            formatPhone
        )
    }

    /**
     * Each check delegates to the sub-state's own equals. A sub-state type without value equality
     * would make separately built but identical instances compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginScreenViewState) return false

        if (loginViewState != other.loginViewState) return false
        if (forgetPassword != other.forgetPassword) return false
        if (invalidAuth != other.invalidAuth) return false
        if (countryViewState != other.countryViewState) return false
        if (currentCountry != other.currentCountry) return false
        if (validatePhone != other.validatePhone) return false
        if (phoneWithoutCountryCodeViewState != other.phoneWithoutCountryCodeViewState) return false
        if (invalidAuthState != other.invalidAuthState) return false
        if (formatPhone != other.formatPhone) return false

        return true
    }

    /**
     * Starting from the login hash, the running total is multiplied by 31 before each next hash is
     * added, so field order matters and overflow wraps. It must stay consistent with equals.
     */
    override fun hashCode(): Int {
        var result = loginViewState.hashCode()
        result = 31 * result + forgetPassword.hashCode()
        result = 31 * result + invalidAuth.hashCode()
        result = 31 * result + countryViewState.hashCode()
        result = 31 * result + currentCountry.hashCode()
        result = 31 * result + validatePhone.hashCode()
        result = 31 * result + phoneWithoutCountryCodeViewState.hashCode()
        result = 31 * result + invalidAuthState.hashCode()
        result = 31 * result + formatPhone.hashCode()
        return result
    }

    /**
     * Each sub-state prints through its own toString, so the output nests their strings.
     */
    override fun toString(): String {
        return "LoginScreenViewState(loginViewState=$loginViewState, forgetPassword=$forgetPassword, invalidAuth=$invalidAuth, countryViewState=$countryViewState, currentCountry=$currentCountry, validatePhone=$validatePhone, phoneWithoutCountryCodeViewState=$phoneWithoutCountryCodeViewState, invalidAuthState=$invalidAuthState, formatPhone=$formatPhone)"
    }
}
