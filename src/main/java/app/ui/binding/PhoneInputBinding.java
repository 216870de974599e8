/*
 * Binds a layout with a ConstraintLayout root holding a title text, a message text, a phone number
 * input view, an expandable input view, a next button and an included sub-layout wrapped by
 * ImageTextBinding3. Two inflate overloads build the layout from LayoutIds.phoneInput; the
 * one-argument form uses no parent and does not attach. bind finds the children in order and
 * throws naming the first missing id. Otherwise it returns a binding whose container field is the
 * root itself.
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

import io.galvito.customer.common.widget.NextButton;
import io.galvito.customer.common.widget.inputviews.ExpandableInputView;
import io.galvito.customer.common.widget.inputviews.PhoneNumberInputView;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class PhoneInputBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the same object as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the root cast in bind, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageTextBinding3 imageText;

  @NonNull
  public final ExpandableInputView expandableInput;

  @NonNull
  public final PhoneNumberInputView phoneInput;

  @NonNull
  public final NextButton nextButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private PhoneInputBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ImageTextBinding3 imageText, @NonNull ExpandableInputView expandableInput,
      @NonNull PhoneNumberInputView phoneInput, @NonNull NextButton nextButton,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.imageText = imageText;
    this.expandableInput = expandableInput;
    this.phoneInput = phoneInput;
    this.nextButton = nextButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from. Passing false
    // keeps the null parent away from addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater. When attachToParent is true it is added on the
    // next line, so bind always gets the inflated root.
    View root = inflater.inflate(LayoutIds.phoneInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneInputBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    // Example: if titleText is found but nextButton is not, the exception names phoneNextButton
    // and the root is never cast.
    missingId: {
      id = StringResourceIds.phoneTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = StringResourceIds.phoneNextButton;
      NextButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast happens after only two lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before phoneInput and the rest are checked, even if some of them
      // are missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = StringResourceIds.phoneNumberInput;
      PhoneNumberInputView phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = StringResourceIds.phoneExpandableInput;
      ExpandableInputView expandableInput = ViewBindings.findChildViewById(rootView, id);
      if (expandableInput == null) {
        break missingId;
      }

      id = StringResourceIds.phoneMessageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = StringResourceIds.phoneImageText;
      View imageText = ViewBindings.findChildViewById(rootView, id);
      if (imageText == null) {
        break missingId;
      }
      // The found view goes to ImageTextBinding3.bind. Any exception it throws propagates from
      // here, since this is the last step before the binding is built.
      ImageTextBinding3 binding_imageText = ImageTextBinding3.bind(imageText);

      // container and the first argument are the same root object, so both fields refer to one
      // view.
      return new PhoneInputBinding((ConstraintLayout) rootView, container, binding_imageText,
          expandableInput, phoneInput, nextButton, messageText, titleText);
    }
    // id holds the id of the lookup that failed. It is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
