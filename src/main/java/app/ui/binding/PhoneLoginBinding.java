/*
 * Gives typed access to the phone_login layout, including a phone number input, a submit button
 * and two nested bindings: a ProgressFrameBinding for the progress frame and a
 * TwoImageTwoTextBinding for the code section. inflate builds the layout and passes its root to
 * bind. bind looks the nine views up in declared order and throws on the first missing one, so a
 * constructed object has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.omega_r.libs.OmegaCenterIconButton;

import io.galvito.customer.common.widget.inputviews.PhoneNumberInputView;

import app.resources.LayoutIds;
import resources.ViewIds;

public final class PhoneLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProgressFrameBinding headerBinding;

  @NonNull
  public final OmegaCenterIconButton submitButton;

  @NonNull
  public final PhoneNumberInputView phoneInput;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TwoImageTwoTextBinding codeBinding;

  @NonNull
  public final TextView footerText;

  private PhoneLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ProgressFrameBinding headerBinding,
      @NonNull OmegaCenterIconButton submitButton, @NonNull PhoneNumberInputView phoneInput,
      @NonNull TextView hintText, @NonNull TextView errorText,
      @NonNull TwoImageTwoTextBinding codeBinding, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerBinding = headerBinding;
    this.submitButton = submitButton;
    this.phoneInput = phoneInput;
    this.hintText = hintText;
    this.errorText = errorText;
    this.codeBinding = codeBinding;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards so bind gets the inflated root;
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(LayoutIds.phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed, and the code after the block turns it into a
    // resource name. For example, with the texts, frame and button present but phone_input absent,
    // the message names phone_input.
    missingId: {
      id = ViewIds.phone_login_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.phone_login_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // progress_frame is the same id PaymentMethodsBinding binds as its footer; here the found
      // view becomes the header binding.
      id = ViewIds.progress_frame;
      View headerBinding;
      headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The nested bind runs as soon as the frame is found, so its own failures surface before the
      // later lookups, such as the submit button.
      ProgressFrameBinding binding_headerBinding = ProgressFrameBinding.bind(headerBinding);

      // TitleIconBinding2 also uses primary_action, for an ImageView. Here the view must be an
      // OmegaCenterIconButton, or the assignment throws ClassCastException.
      id = ViewIds.primary_action;
      OmegaCenterIconButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.phone_input;
      PhoneNumberInputView phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ViewIds.phone_login_hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.phone_login_error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ViewIds.phone_login_code;
      View codeBinding;
      codeBinding = ViewBindings.findChildViewById(rootView, id);
      if (codeBinding == null) {
        break missingId;
      }
      // Like the header, the code section is wrapped in its own binding instead of being stored as
      // a View.
      TwoImageTwoTextBinding binding_codeBinding = TwoImageTwoTextBinding.bind(codeBinding);

      id = ViewIds.phone_login_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new PhoneLoginBinding((ConstraintLayout) rootView, titleText, subtitleText,
          binding_headerBinding, submitButton, phoneInput, hintText, errorText, binding_codeBinding,
          footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
