/*
 * A single-method contract that accepts a forgot-password phone activity to inject.
 */
package app.di.forgotpassword;

import io.galvito.customer.features.auth.profile.forget.phone.ForgotPasswordPhoneActivity;

public interface ForgotPasswordPhoneInjector {

  void injectForgotPasswordPhone(
    ForgotPasswordPhoneActivity activity
  );
}
