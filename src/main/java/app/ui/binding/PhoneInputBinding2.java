/*
 * Binds a phone number entry screen in a ConstraintLayout: back and next image buttons, a title, a
 * form container, a custom icon button, a PhoneNumberInputView, and hint and error texts. It also
 * holds a toolbar and an actions block, each wrapped by its own binding class. inflate builds
 * LayoutIds.phone_input and calls bind, which resolves ten ids in field order and returns one
 * holder. The first id with no view ends the chain with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.omega_r.libs.OmegaCenterIconButton;

import io.galvito.customer.common.widget.inputviews.PhoneNumberInputView;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class PhoneInputBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton backButton;

  public final ImageButton nextButton;

  public final TextView titleText;

  public final LinearLayout formContainer;

  /**
   * A nested ProgressFrameBinding built from the view under the toolbar id.
   */
  public final ProgressFrameBinding toolbar;

  public final OmegaCenterIconButton submitButton;

  /**
   * A typed lookup: a view of another class under phone_input makes the assignment in bind throw
   * ClassCastException.
   */
  public final PhoneNumberInputView phoneInput;

  public final TextView hintText;

  /**
   * A nested TwoImageTwoTextBinding built from the view under the actions id.
   */
  public final TwoImageTwoTextBinding actions;

  public final TextView errorText;

  private PhoneInputBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton nextButton, @NonNull TextView titleText,
      @NonNull LinearLayout formContainer, @NonNull ProgressFrameBinding toolbar,
      @NonNull OmegaCenterIconButton submitButton, @NonNull PhoneNumberInputView phoneInput,
      @NonNull TextView hintText, @NonNull TwoImageTwoTextBinding actions,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.titleText = titleText;
    this.formContainer = formContainer;
    this.toolbar = toolbar;
    this.submitButton = submitButton;
    this.phoneInput = phoneInput;
    this.hintText = hintText;
    this.actions = actions;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; if attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(LayoutIds.phone_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneInputBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With back_button and next_button found but phone_title_text absent, id is phone_title_text
    // at the break, so that is the name in the message.
    missingId: {
      id = StringResourceIds.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = StringResourceIds.next_button;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = StringResourceIds.phone_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = StringResourceIds.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = StringResourceIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped before submit_button is looked up; a failure inside the nested bind
      // propagates from here.
      ProgressFrameBinding toolbarBinding = ProgressFrameBinding.bind(toolbar);

      id = StringResourceIds.submit_button;
      // The generic lookup casts to this library button type at the assignment.
      OmegaCenterIconButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = StringResourceIds.phone_input;
      PhoneNumberInputView phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = StringResourceIds.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = StringResourceIds.actions;
      View actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      // The actions block follows the same pattern as the toolbar: it is found as a plain View,
      // then wrapped.
      TwoImageTwoTextBinding actionsBinding = TwoImageTwoTextBinding.bind(actions);

      id = StringResourceIds.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // all lookups have passed.
      return new PhoneInputBinding2((ConstraintLayout) rootView, backButton, nextButton, titleText,
          formContainer, toolbarBinding, submitButton, phoneInput, hintText, actionsBinding,
          errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
