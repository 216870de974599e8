package phonestate

import app.state.BaseViewModel2

/**
 * The older phone-verification screen's view model, as that screen names it: the view model of a
 * signed-in rider whose number is not verified yet (verify it as it is, or change it first);
 * `app.phonestate.VerifyPhoneLegacyViewModel` is it.
 */
interface CheckoutState : BaseViewModel2
