/*
 * Stores a supplied signup phone view model into the view model field of a forgot-password phone
 * activity.
 */
package app.di.forgotpassword;

import io.galvito.customer.features.auth.profile.forget.phone.ForgotPasswordPhoneActivity;
import auth.signup.SignupPhoneViewModel;

public abstract class ForgotPasswordPhoneBinder {

    public static void bindActivityState(ForgotPasswordPhoneActivity activity, SignupPhoneViewModel viewModel) {

        activity.viewModelForgotPasswordPhone = viewModel;

    }
}
